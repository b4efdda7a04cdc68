package tiptop.mb.apps.slideshowvdomaker.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import tiptop.mb.apps.slideshowvdomaker.R;
import unnamed.PrefManager;

/**
 * The switches for the settings the app reads, with the defaults its readers use.
 */
public class Ssm_SettingsActivity extends AppCompatActivity {
    private static final int[] SWITCHES = {R.id.swOriginal, R.id.swVibrate, R.id.swRing, R.id.swFlash};
    private static final String[] KEYS = {"IS_ORIGNAL", "notification_vibrate", "notification_ring", "notification_flesh"};
    private static final boolean[] DEFAULTS = {true, false, true, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssm_activity_settings);
        final PrefManager prefs = PrefManager.getInstance(this);
        for (int i = 0; i < SWITCHES.length; i++) {
            final String key = KEYS[i];
            Switch setting = findViewById(SWITCHES[i]);
            setting.setChecked(prefs.getBoolean(key, DEFAULTS[i]));
            setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    prefs.putBoolean(key, checked);
                }
            });
        }
    }
}
