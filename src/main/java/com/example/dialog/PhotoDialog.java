/*
 * Displays an image passed in as a Base64 string and closes on the ok button after notifying the
 * caller. The string is kept from construction and decoded in onCreate once the ImageView is
 * bound.
 */
package com.example.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.yibo.com.parking.R;

public class PhotoDialog extends Dialog{
    private DialogCallBack callBack;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    private String images;


    public PhotoDialog(@NonNull Context context, String images, DialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.images = images;


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_photo);
        ButterKnife.bind(this);

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.ok();
                dismiss();
            }
        });

        // If decoding fails, the bitmap is null, which leaves the ImageView empty instead of
        // crashing.
        iv_image.setImageBitmap(stringToBitmap(images));

    }

    /**
     * Decodes Base64 text into bytes and those bytes into a Bitmap. Malformed input is caught and
     * logged, and bytes in an image format BitmapFactory does not recognize yield null.
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray; bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }




    public interface DialogCallBack {
        void ok();
    }
}
