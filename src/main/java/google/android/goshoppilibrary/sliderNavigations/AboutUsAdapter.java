/*
 * Backs an ExpandableListView of CMS entries: each entry is one group, with its title as the
 * header and a single child that renders its details as HTML in a WebView. The constructor
 * registers an expand listener that collapses the previously expanded group and records the new
 * one in lastGroupPosition. getGroupView reads that same field, together with isExpanded, to
 * choose the open or closed header style, so the listener and the view binding share this one
 * piece of state.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.Activity;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import google.android.goshoppilibrary.Getsets.CMSgetset;
import google.android.goshoppilibrary.R;

import java.util.List;

public class AboutUsAdapter extends BaseExpandableListAdapter {

    Activity activity;
    ListView cms_list;
    String TAG;
    List<CMSgetset.CMSData> groupitems;
    private int[] groupStatus;

    /**
     * ExpandableListView is a ListView, so the list fits the ListView field. The constructor never
     * calls setAdapter, so attaching the adapter is left to the caller.
     */
    public AboutUsAdapter(Activity activity, ExpandableListView cms_list, List<CMSgetset.CMSData> groupitems) {

        this.activity = activity;
        this.cms_list = cms_list;
        this.groupitems = groupitems;
        groupStatus = new int[this.groupitems.size()];
        TAG = "AboutUsAdapter";

        // Keep only one group expanded at a time
        cms_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: expand 2 and then 5, and group 2 is collapsed while lastGroupPosition
                // becomes 5. No collapse listener is registered, so closing a group by tapping it
                // leaves the field pointing at that group.
                if (lastGroupPosition != -1 && groupPosition != lastGroupPosition) {
                    cms_list.collapseGroup(lastGroupPosition);
                }
                lastGroupPosition = groupPosition;
                Log.v(TAG, "lastGroupPosition : " + lastGroupPosition);
            }
        });

    }

    /**
     * Field initializers run before the constructor body, so this is already -1, meaning no group
     * expanded yet, when the listener above first fires.
     */
    int lastGroupPosition = -1;

    @Override
    public int getGroupCount() {
        return groupitems.size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groupitems.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are all 0, and hasStableIds returns false, so the list does not rely on them.
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        LayoutInflater inflater = activity.getLayoutInflater();
        AboutUs_viewHolder holder = null;
        if (convertView == null) {
            holder = new AboutUs_viewHolder();
            convertView = inflater.inflate(R.layout.faq_list_inflator, null);
            holder.aboutUs_title = (TextView) convertView.findViewById(R.id.faq_title);
            holder.downarrow_gray = (ImageView) convertView.findViewById(R.id.downarrow_gray);
            holder.aboutUs_ll = (LinearLayout) convertView.findViewById(R.id.faq_ll);
            convertView.setTag(holder);
        } else {
            holder = (AboutUs_viewHolder) convertView.getTag();
        }
        Log.v(TAG, "groupitems : " + groupitems.size());
        Log.v(TAG, "groupPosition : " + groupPosition);
        // Titles may carry HTML. The raw title is trimmed, Html.fromHtml drops tags and decodes
        // entities, and the plain text is trimmed again, e.g. "<b>Returns</b> " shows as
        // "Returns".
        String ques_Str = groupitems.get(groupPosition).getCms_title().trim();
        holder.aboutUs_title.setText(Html.fromHtml(ques_Str).toString().trim());

        // Every group other than the last expanded one, and that one once it is closed, gets the
        // collapsed look: gray background, down arrow and gray text.
        if (groupPosition != lastGroupPosition) {
            holder.aboutUs_ll.setBackgroundColor(activity.getResources().getColor(R.color.text_gry));
            holder.downarrow_gray.setImageDrawable(activity.getResources().getDrawable(R.drawable.downarrow_gray));
            holder.aboutUs_title.setTextColor(activity.getResources().getColor(R.color.text_med_gry));
        } else if (!isExpanded) {
            holder.aboutUs_ll.setBackgroundColor(activity.getResources().getColor(R.color.text_gry));
            holder.downarrow_gray.setImageDrawable(activity.getResources().getDrawable(R.drawable.downarrow_gray));
            holder.aboutUs_title.setTextColor(activity.getResources().getColor(R.color.text_med_gry));
        } else {
            holder.aboutUs_ll.setBackgroundColor(activity.getResources().getColor(R.color.bg_color));
            holder.downarrow_gray.setImageDrawable(activity.getResources().getDrawable(R.drawable.up_white_arrow));
            holder.aboutUs_title.setTextColor(activity.getResources().getColor(R.color.text_white));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each entry has exactly one child, the details WebView.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater infalInflater = LayoutInflater.from(activity);
            convertView = infalInflater.inflate(R.layout.faq_list_child_inflator, null);
        }

        // Child rows are reused, so the WebView is loaded with this group's details on every bind.
        WebView webView = (WebView) convertView.findViewById(R.id.faq_description);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        String webcontent = groupitems.get(groupPosition).getCms_details();
        // The HTML is Base64-encoded and loaded with the "base64" encoding, so characters such as
        // '#' or '%' in the markup reach the WebView intact. getBytes uses the platform charset,
        // UTF-8 on Android, which matches the declared charset. A null details string throws here.
        String encodedString = Base64.encodeToString(webcontent.getBytes(), 0);
        webView.loadData(encodedString, "text/html; charset=utf-8", "base64");
        webView.reload();

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means taps on the WebView row raise no child click.
        return false;
    }

    /**
     * Caches the header's title, arrow and background layout, so a recycled group view skips the
     * findViewById lookups.
     */
    class AboutUs_viewHolder {
        TextView aboutUs_title;
        ImageView downarrow_gray;
        LinearLayout aboutUs_ll;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

}
