package com.example.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Sets up a pull-to-refresh list: loading more is on only where the screen has a footer.
 */
public class RefreshInitUtils {

    public static void initFresh(SmartRefreshLayout refreshLayout, ClassicsHeader header, ClassicsFooter footer) {
        refreshLayout.setEnableLoadMore(footer != null);
    }
}
