package tiptop.mb.apps.slideshowvdomaker.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import tiptop.mb.apps.slideshowvdomaker.R;
import unnamed.PrefManager;

/**
 * Asks the user to let the app start by itself in the phone maker's screen (extra PACKAGE, named
 * APPNAME), opens it, and remembers that it was opened.
 */
public class Ssm_CustomPermissionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssm_activity_custom_permission);
        final ComponentName screen = getIntent().getParcelableExtra("PACKAGE");
        final String screenName = getIntent().getStringExtra("APPNAME");
        ((TextView) findViewById(R.id.tvMessage)).setText("Allow " + getString(R.string.app_name)
                + " to start automatically in " + screenName + ", so it can offer movies of your new pictures.");
        findViewById(R.id.btnAllow).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    startActivity(new Intent().setComponent(screen));
                    PrefManager.getInstance(Ssm_CustomPermissionActivity.this).putBoolean("HasAutoStartPermission", true);
                    finish();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Ssm_CustomPermissionActivity.this, "Unable to open " + screenName, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
