/*
 * Adapts a help response into an expandable list in which each group is a question and its one
 * child is a WebView showing that question's HTML answer. The constructor sets the list's
 * listeners so that clicking a header keeps at most one group open. The expand and collapse
 * listeners record each group's state in groupStatus, and getGroupView reads that array to style
 * headers. This means the adapter and the list it is attached to share this state, and the array
 * must match the number of groups.
 */
package google.android.goshoppilibrary.sliderNavigations;

import android.app.Activity;
import android.util.Base64;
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

import google.android.goshoppilibrary.Getsets.GetHelpgetset;
import google.android.goshoppilibrary.R;

public class HelpAdapter extends BaseExpandableListAdapter {
    Activity acitivity;
    GetHelpgetset getHelpgetset;
    /**
     * Cached once from the response. getGroupCount, getGroupView and getChildView index it by
     * group position.
     */
    GetHelpgetset.ResponseData.HelpsRespData[] groupitems;
    ListView faq_list;

    /**
     * One entry per group, where 1 means expanded and 0 means collapsed. It is sized once from
     * groupitems, so a later change in the group count would put positions out of range.
     */
    private int[] groupStatus;
    /**
     * Holds the position of the single open group, or -1 when none is open.
     */
    int lastGroupPosition = -1;

    public HelpAdapter(Activity acitivity, ExpandableListView faq_list, GetHelpgetset getHelpgetset) {
        this.acitivity = acitivity;
        this.faq_list = faq_list;
        this.getHelpgetset = getHelpgetset;
        groupitems = getHelpgetset.getResponseData().getHelpsRespDataList();
        groupStatus = new int[groupitems.length];

        // Returning true from this handler consumes the click, so the list's built-in toggle never
        // runs and only this logic decides what opens. For example, with group 2 open, clicking 5
        // collapses 2, expands 5 and stores 5. Clicking 5 again collapses it and resets the stored
        // position to -1.
        faq_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1,
                                        int groupPosition, long arg3) {
                if (lastGroupPosition != -1) {
                    faq_list.collapseGroup(lastGroupPosition);
                }
                // When the clicked group is the open one, it was already collapsed just above. The
                // repeated collapse and the reset to -1 leave every group closed.
                if (lastGroupPosition == groupPosition) {
                    faq_list.collapseGroup(lastGroupPosition);
                    lastGroupPosition = -1;
                } else {
                    faq_list.expandGroup(groupPosition);
                    lastGroupPosition = groupPosition;
                }
                return true;
            }

        });

        // Returns false, so child clicks get the list's default handling. No action is attached to
        // the answer rows.
        faq_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return false;
            }
        });

        faq_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                groupStatus[groupPosition] = 1;
            }
        });

        faq_list.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                groupStatus[groupPosition] = 0;
            }
        });

    }

    /**
     * Nothing in this class reads children through getChild or getChildId. getChildView pulls the
     * answer straight from groupitems, so the null and 0 results are never used here.
     */
    @Override
    public Object getChild(int arg0, int arg1) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Every group has exactly one child, so childPosition is ignored and the answer comes from the
     * group's own item.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(acitivity).inflate(R.layout.faq_list_child_inflator, null);
        }
        WebView faq_description = (WebView) convertView.findViewById(R.id.faq_description);
        faq_description.getSettings().setDefaultTextEncodingName("utf-8");
        // The answer string is turned to bytes with the default charset and sent as base64 data.
        // loadData then reads characters such as '#' or '%' in the HTML as content rather than as
        // URL syntax, and the utf-8 charset in the MIME type tells the WebView how to decode the
        // bytes.
        faq_description.loadData(Base64.encodeToString(groupitems[groupPosition].getAnswer().getBytes(), Base64.DEFAULT), "text/html; charset=utf-8", "base64");
        faq_description.reload();

        return convertView;
    }

    /**
     * A fixed count of one, so every question expands to exactly one answer row.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    /**
     * Reads through getHelpgetset on every call rather than using the cached groupitems array.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return (Object) getHelpgetset.getResponseData().getHelpsRespDataList()[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groupitems.length;
    }

    /**
     * Every group gets id 0. This goes together with hasStableIds returning false, so the list
     * does not depend on ids to track groups.
     */
    @Override
    public long getGroupId(int arg0) {
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = acitivity.getLayoutInflater();

        // Uses the view-holder pattern: the child views are looked up once per inflated header,
        // stored in the tag and reused when the list recycles the view.
        final Faq_viewholder viewholder;
        if (convertView == null) {
            Faq_viewholder Faq_viewholder = new Faq_viewholder();
            convertView = layoutInflater.inflate(R.layout.faq_list_inflator, null);
            Faq_viewholder.faq_title = (TextView) convertView
                    .findViewById(R.id.faq_title);
            Faq_viewholder.downarrow_gray = (ImageView) convertView.findViewById(R.id.downarrow_gray);
            Faq_viewholder.faq_ll = (LinearLayout) convertView.findViewById(R.id.faq_ll);
            convertView.setTag(Faq_viewholder);

        }
        viewholder = (Faq_viewholder) convertView.getTag();
        viewholder.faq_title.setText(groupitems[groupPosition].getQuestion().trim());
        // Each branch sets all three of background, arrow and text color. A recycled header
        // therefore never keeps styling left over from the group it showed before.
        if (groupStatus[groupPosition] == 0) {
            viewholder.faq_ll.setBackgroundColor(acitivity.getResources().getColor(R.color.text_gry));
            viewholder.downarrow_gray.setImageDrawable(acitivity.getResources().getDrawable(R.drawable.downarrow_gray));
            viewholder.faq_title.setTextColor(acitivity.getResources().getColor(R.color.text_med_gry));

        } else {
            viewholder.faq_ll.setBackgroundColor(acitivity.getResources().getColor(R.color.bg_color));
            viewholder.downarrow_gray.setImageDrawable(acitivity.getResources().getDrawable(R.drawable.up_white_arrow));
            viewholder.faq_title.setTextColor(acitivity.getResources().getColor(R.color.text_white));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Answer rows cannot be selected, so only the group headers react to touch.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class Faq_viewholder {
        TextView faq_title;
        ImageView downarrow_gray;
        LinearLayout faq_ll;
    }


}
