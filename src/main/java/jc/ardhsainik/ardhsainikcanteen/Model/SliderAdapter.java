/*
 * Feeds a ViewPager one page per entry of the given list. getCount sizes the pager from the list.
 * instantiateItem inflates item_slider into the container and starts a Picasso load of that
 * entry's URL. destroyItem removes the page view again. The view itself is the key object that
 * isViewFromObject compares against.
 */
package jc.ardhsainik.ardhsainikcanteen.Model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.R;

/**
 * Image slider pages: one item_slider page per SliderUtils URL.
 */
public class SliderAdapter extends PagerAdapter {

    private final Context context;
    private final List<SliderUtils> sliderImg;

    public SliderAdapter(Context context, List<SliderUtils> sliderImg) {
        this.context = context;
        this.sliderImg = sliderImg;
    }

    @Override
    public int getCount() {
        // Read on every pager update, so the list must not change size without
        // notifyDataSetChanged.
        return sliderImg.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false; addView below attaches it, so it is not added twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider, container, false);
        ImageView imageView = view.findViewById(R.id.imageView);
        // placeholder shows until the image arrives, and error reuses the same drawable when
        // loading fails.
        Picasso.get().load(sliderImg.get(position).getSliderImageUrl()).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the view added in instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }
}
