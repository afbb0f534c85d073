/*
 * Shows a product's images full screen in a swipeable pager, each page a zoomable PhotoView, along
 * with the product title and a close button that finishes the activity. The caller passes the URL
 * list as "imageList", the starting page as "currentIndex" (default 0), and the title under
 * PRODUCTTITLE.
 */
package google.android.goshoppilibrary.categorylandingpage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import google.android.goshoppilibrary.R;
import google.android.goshoppilibrary.superclass.SuperCompatActivity;
import google.android.goshoppilibrary.viewpager.CustomViewPager;

import java.util.ArrayList;

public class ImagePopup extends SuperCompatActivity {
    public static String PRODUCTTITLE="PRODUCTTITLE";
    public static String IMAGEURL="IMAGEURL";
    String strProductTitle="";
    int currentIndex;
    ArrayList<String> imageList=new ArrayList<> ();
    CustomViewPager imageViewPager;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup is wrapped so that a missing extra or view is logged instead of crashing; the
        // screen then stays partly filled.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_image_popup);

            imageViewPager=(CustomViewPager)findViewById(R.id.imageViewPager);
            currentIndex=getIntent().getIntExtra("currentIndex",0);
            imageList=getIntent().getStringArrayListExtra("imageList");
            // A null list gives an empty pager, because the adapter then reports zero pages.
            imageViewPager.setAdapter(new ImagePagerAdapter(imageList));
            imageViewPager.setCurrentItem(currentIndex);

            strProductTitle = getIntent().getExtras().getString(PRODUCTTITLE);
            PhotoView imageView = (PhotoView) findViewById(R.id.iv_photo);
            ImageView close = (ImageView) findViewById( R.id.ivClose );
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            tvTitle=(TextView)findViewById(R.id.tvTitle);

            tvTitle.setText(strProductTitle);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }



    class ImagePagerAdapter extends PagerAdapter {
        ArrayList<String> imageList;

        ImagePagerAdapter(ArrayList<String> imageList){
            this.imageList=imageList;
        }

        @Override
        public int getCount() {
            return this.imageList!=null?this.imageList.size():0;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        /**
         * Each page builds a new PhotoView, has Picasso load the URL into it asynchronously, and
         * caps zoom at three times. The view itself is returned as the page key, which
         * isViewFromObject compares by identity and destroyItem removes from the container.
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(container.getContext());
            Picasso.get().load(imageList.get(position)).into(imageView);
            imageView.setMaximumScale(3.0f);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
