/*
 * Shows one of three fixed text pages full screen, chosen by the int "flag" extra of the starting
 * intent. A flag of 0, or no extra at all, builds the text from the two pay_kown string resources
 * with a contact line between them. A flag of 1 shows R.string.user_xieyi, and any other value
 * shows R.string.pay_xieyi. The back image only finishes the activity.
 */
package com.dordevio.threedbody.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordevio.threedbody.R;
import com.dordevio.threedbody.share.Share;

public class PayKownActivity extends Activity {
    private ImageView back;
    private TextView tv_content,tv_title;
    private int flag=0;
    /**
     * Inserted between pay_kown1 and pay_kown2. The two leading newlines put it in its own
     * paragraph, and the number comes from Share.SPAREQQ.
     */
    private String payKown="\n\n7、客服QQ："+Share.SPAREQQ;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.setFullscreen(this);
        setContentView(R.layout.activity_pay_kown);
        back=findViewById(R.id.backimage);
        tv_content=findViewById(R.id.content);
        tv_title=findViewById(R.id.title);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayKownActivity.this.finish();
            }
        });
        // A missing extra yields the default 0, so starting without a flag shows the first page.
        flag=getIntent().getIntExtra("flag",0);
        if(flag ==0){
            tv_title.setText("购买须知");
            String payKown1=getResources().getString(R.string.pay_kown1);
            String payKown2=getResources().getString(R.string.pay_kown2);
            tv_content.setText(payKown1+payKown+payKown2);
        }else if(flag ==1){
            tv_title.setText("用户协议");
            tv_content.setText(R.string.user_xieyi);
        }else {
            tv_title.setText("隐私政策");
            tv_content.setText(R.string.pay_xieyi);
        }
    }
}
