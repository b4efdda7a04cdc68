package tiptop.mb.apps.slideshowvdomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import tiptop.mb.apps.slideshowvdomaker.R;
import unnamed.ActivityNavigator;

/**
 * The app's entry: one button opens the launcher; back leaves the app.
 */
public class Start_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssm_activity_start);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityNavigator.startActivity(v, new Intent(Start_Activity.this, Ssm_LauncherActivity.class));
                finish();
            }
        });
    }
}
