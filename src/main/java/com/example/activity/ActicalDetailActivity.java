/*
 * Shows one article, fetched by the id passed in the starting intent. onCreate binds the views,
 * registers the activity with ActivityControl and calls getData. getData sends the request under a
 * progress dialog and, on code 20000, fills the title, author and time at once. The HTML body is
 * parsed on a worker thread whose image getter fetches each image over the network, and the
 * resulting Spanned is posted back to tv_content on the UI thread.
 */
package com.example.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.yibo.com.parking.R;

import com.example.Bean.NoticeDetailBean;
import com.example.base.BaseActivity;
import com.example.dialog.ProgressDialogUtils;
import com.example.net.RequestApi;
import com.example.net.RetrofitManager;
import com.example.utils.ActivityControl;

import java.io.InputStream;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActicalDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)TextView tv_title;
    @BindView(R.id.tv_author)TextView tv_author;
    @BindView(R.id.tv_time)TextView tv_time;
    @BindView(R.id.tv_content)TextView tv_content;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actical_detail);
        ButterKnife.bind(this);
        ActivityControl.getInstance().add(this);
        getData();
    }

    @OnClick({R.id.back_view})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_view:
                finish();
                break;
            default:
                break;
        }
    }
    private void getData(){
        // If the "id" extra is missing, getStringExtra returns null and that null is passed to
        // GetArticle as is.
        Call<NoticeDetailBean> call = RetrofitManager.getInstance().createReq(RequestApi.class).GetArticle(getIntent().getStringExtra("id"));
        // The dialog is shown with the call, and both callback paths dismiss it before touching
        // any view.
        ProgressDialogUtils.showDialog(this, call);
        call.enqueue(new Callback<NoticeDetailBean>() {
            @Override
            public void onResponse(Call<NoticeDetailBean> call, Response<NoticeDetailBean> response) {
                ProgressDialogUtils.dismissDialog();
                final NoticeDetailBean bean = response.body();
                // Any other code, or a null body, leaves every view empty and shows no message.
                if (bean != null && bean.getCode() == 20000) {
                    tv_title.setText(bean.getData().getTitle());
                    tv_author.setText(bean.getData().getAuthor());
                    tv_time.setText(bean.getData().getCreateTime());
                    // Kept as a final local so the image getter on the worker thread can size
                    // images with it.
                    final int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                    Log.e("getDefaultDisplay","screenWidth="+screenWidth+"; screenHeight="+getWindowManager().getDefaultDisplay().getHeight());
                    // Images in the HTML are downloaded off the UI thread, then the text is set on the UI thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Html.ImageGetter imgGetter=new Html.ImageGetter() {
                                @Override
                                public Drawable getDrawable(String source) {
                                    try {
                                        URL url=new URL(source);
                                        InputStream is=(InputStream) url.getContent();
                                        Drawable drawable= Drawable.createFromStream(is, "src");
                                        // Every image is stretched to full screen width and a
                                        // fixed 800 px height, whatever its shape; for example, a
                                        // 400 by 200 image on a 1080-wide screen is drawn at 1080
                                        // by 800.
                                        drawable.setBounds(0, 0, screenWidth, 800);
                                        is.close();
                                        return drawable;
                                    } catch (Exception e) {
                                        return null;
                                    }
                                }
                            };

                            // fromHtml calls the getter synchronously for each img tag, so this
                            // line blocks until every image has loaded or failed.
                            final Spanned sp=Html.fromHtml(bean.getData().getContent(),imgGetter,null);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tv_content.setText(sp);
                                }
                            });

                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Call<NoticeDetailBean> call, Throwable t) {
                ProgressDialogUtils.dismissDialog();
                Toast.makeText(ActicalDetailActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
