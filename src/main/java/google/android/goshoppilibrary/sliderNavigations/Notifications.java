/*
 * Shows a notification list backed by NotificationsAdapter, with a back button that returns to the
 * previous screen. The activity is itself the click listener and reacts only to the back view's
 * id.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;

public class Notifications extends SuperCompatActivity implements View.OnClickListener {
    ListView notifications_list;
    NotificationsAdapter notificationsAdapter;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(this);

        // variable intializing
        notifications_list=(ListView)findViewById(R.id.notifications_list);
        // The adapter is given the activity so it can get a layout inflater.
        notificationsAdapter=new NotificationsAdapter(Notifications.this);
        notifications_list.setAdapter(notificationsAdapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }
}
