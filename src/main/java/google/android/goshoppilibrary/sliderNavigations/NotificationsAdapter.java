/*
 * Supplies a ListView with a fixed number of rows that all show the same HTML text. No data list
 * backs it: the count is constant, each item is null and each id is zero.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import google.android.goshoppilibrary.R;

public class NotificationsAdapter extends BaseAdapter {
	Activity acitivity;
	public NotificationsAdapter(Activity acitivity){
		this.acitivity=acitivity;
	}
	/**
	 * Rendered through Html.fromHtml, so the strong and font tags set the bold weight and two text
	 * colors.
	 */
	String nText = "<body><strong><font color=\'#ffe972'>Lorem ipsum</font></strong><font color=\'#DCDCDC'>" +
            " dolor sit amet, mea at affert nullam gloriatur," +
            " sed agam feugait dissentiet in, ad vix tantas bonorum ancillae. Sea iuvaret molestiae " +
            "urbanitas ei, ut nam novum elitr. Nam augue noster dictas ut. Ut duo tation detraxit</font></body>";

	@Override
	public int getCount() {

		// Always two rows, whatever the data.
		return 2;
	}

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @Override
	public View getView(int position, View convertview, ViewGroup arg2) {
		// The local convertView is the view returned; the parameter convertview is the recycled
		// view passed in by the ListView.
		View convertView = null;
		Notification_viewholder notification_inflator = null;

		// The text is set only when a row is first inflated, and a recycled view is returned
		// unchanged; this works because every row shows the same text.
		if (convertview == null) {
			LayoutInflater layoutInflater = acitivity.getLayoutInflater();
			notification_inflator = new Notification_viewholder();
			convertView = layoutInflater.inflate(R.layout.notifications_list_inflator,
					null, true);

			notification_inflator.notifications_text = (TextView)convertView
					.findViewById(R.id.notifications_text);
			notification_inflator.notifications_text.setText(Html.fromHtml(nText));

			convertView.setTag(notification_inflator);
		} else {
			convertView = convertview;
			notification_inflator = (Notification_viewholder) convertView.getTag();
		}
		return convertView;
	}
	class Notification_viewholder {
		TextView notifications_text;
	}
}
