/*
 * Backs the FAQ ExpandableListView: each question in the response is a group header, and its
 * answer is the single child, rendered as HTML in a WebView. The constructor takes over group
 * clicks so that at most one group is open, toggling through lastGroupPosition. The expand and
 * collapse listeners mirror each group's state into groupStatus. getGroupView reads groupStatus to
 * choose the open or closed header style, so it depends on those listeners having seen every state
 * change.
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

import google.android.goshoppilibrary.Getsets.FAQgetset;
import google.android.goshoppilibrary.R;

public class FaqAdapter extends BaseExpandableListAdapter {

    Activity acitivity;
    ListView faq_list;
    FAQgetset faQgetset;
    FAQgetset.DATARespData.FAQsRespData[] groupitems;
    private int[] groupStatus;

    public FaqAdapter(Activity acitivity, ExpandableListView faq_list, FAQgetset faQgetset) {

        this.acitivity = acitivity;
        this.faq_list = faq_list;
        this.faQgetset = faQgetset;
        // The response must hold a non-null data object and question array. groupStatus is sized
        // from the same array, so its indexes match group positions.
        groupitems = faQgetset.getDataRespData().getFaQsRespDatas();
        groupStatus = new int[groupitems.length];

        // Toggle the clicked group and collapse the previously open one
        faq_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {

                // Example, starting with nothing open (-1). Tap 3: group 3 expands and last
                // becomes 3. Tap 5: 3 collapses, 5 expands and last becomes 5. Tap 5 again: 5
                // collapses and last resets to -1.
                if (lastGroupPosition != -1) {
                    faq_list.collapseGroup(lastGroupPosition);
                }
                if (lastGroupPosition == groupPosition) {
                    faq_list.collapseGroup(lastGroupPosition);
                    lastGroupPosition = -1;

                } else {
                    faq_list.expandGroup(groupPosition);

                    lastGroupPosition = groupPosition;
                }

                // Returning true consumes the click, so ExpandableListView does not also toggle
                // the group on its own.
                return true;
            }
        });

        faq_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Returning false leaves child clicks unhandled.
                return false;
            }

        });

        faq_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // 1 marks an expanded group and 0 a collapsed one; getGroupView checks for 0.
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
     * Field initializers run before the constructor body, so the click listener starts from -1,
     * meaning no group open.
     */
    int lastGroupPosition = -1;

    @Override
    public int getGroupCount() {
        return groupitems.length;
    }

    @Override
    public Object getGroup(int groupPosition) {

        // Reads the array again through faQgetset rather than through groupitems.
        return faQgetset.getDataRespData().getFaQsRespDatas()[groupPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        LayoutInflater inflater = acitivity.getLayoutInflater();
        Faq_viewholder holder = null;
        if (convertView == null) {
            holder = new Faq_viewholder();
            convertView = inflater.inflate(R.layout.faq_list_inflator, null);
            holder.faq_title = (TextView) convertView.findViewById(R.id.faq_title);
            holder.downarrow_gray = (ImageView) convertView.findViewById(R.id.downarrow_gray);
            holder.faq_ll = (LinearLayout) convertView.findViewById(R.id.faq_ll);
            convertView.setTag(holder);
        } else {
            holder = (Faq_viewholder) convertView.getTag();
        }

        String ques_Str = groupitems[groupPosition].getQuestion().trim();
        // The question is shown as plain trimmed text, with no HTML parsing.
        holder.faq_title.setText(ques_Str);

        if (groupStatus[groupPosition] == 0) {
            holder.faq_ll.setBackgroundColor(acitivity.getResources().getColor(R.color.text_gry));
            holder.downarrow_gray.setImageDrawable(acitivity.getResources().getDrawable(R.drawable.downarrow_gray));
            holder.faq_title.setTextColor(acitivity.getResources().getColor(R.color.text_med_gry));
        } else {
            holder.faq_ll.setBackgroundColor(acitivity.getResources().getColor(R.color.bg_color));
            holder.downarrow_gray.setImageDrawable(acitivity.getResources().getDrawable(R.drawable.up_white_arrow));
            holder.faq_title.setTextColor(acitivity.getResources().getColor(R.color.text_white));
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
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
            LayoutInflater infalInflater = LayoutInflater.from(acitivity);
            convertView = infalInflater.inflate(R.layout.faq_list_child_inflator, null);
        }

        // Recycled child views keep their WebView, which is loaded with this group's answer on
        // each bind.
        WebView webView=(WebView) convertView.findViewById(R.id.faq_description);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        String webcontent = groupitems[groupPosition].getAnswer();
        // Base64 with the "base64" encoding keeps characters such as '#' and '%' in the answer
        // intact. A null answer throws at getBytes.
        String encodedString = Base64.encodeToString(webcontent.getBytes(), 0);
        webView.loadData(encodedString, "text/html; charset=utf-8", "base64");
        webView.reload();
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Holds the header's title, arrow and background, so recycled group views skip the lookups.
     */
    class Faq_viewholder {
        TextView faq_title;
        ImageView downarrow_gray;
        LinearLayout faq_ll;
    }

}
