/*
 * Carries the park's car types as code, message and a DataBean wrapping a list of TypeBean, where
 * each type also names the group it belongs to.
 */
package com.example.Bean;

import java.util.List;

/**
 * Reply of the car-type query: the park's car types with their groups.
 */
public class CarTypeBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TypeBean> data;

        public List<TypeBean> getData() {
            return data;
        }

        /**
         * Group name and code are repeated on every type rather than held in a separate group
         * list, so grouping types for display means collecting them by typeGroupCode.
         */
        public static class TypeBean {
            private String carTypeId;
            private String typeName;
            private String typeCode;
            private String typeGroupName;
            private String typeGroupCode;

            public String getCarTypeId() {
                return carTypeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getTypeCode() {
                return typeCode;
            }

            public String getTypeGroupName() {
                return typeGroupName;
            }

            public String getTypeGroupCode() {
                return typeGroupCode;
            }
        }
    }
}
