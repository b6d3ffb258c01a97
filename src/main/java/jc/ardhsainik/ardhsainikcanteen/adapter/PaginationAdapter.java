/*
 * Drives a paged product list in a RecyclerView, with a loading row that can be appended at the
 * end of movieList. addLoadingFooter adds a blank ItemDetails and sets isLoadingAdded, which makes
 * getItemViewType report the last position as LOADING until removeLoadingFooter drops it. Item
 * rows show a Glide image, sale price, struck-through list price and discount percent. Plus, minus
 * and cart taps report the row's quantity through customButtonListener, and an image tap stores
 * the item with DBHandler before opening ItemPreview. setCustomButtonListner must be called before
 * rows can be tapped, because the click handlers call customListner directly.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import jc.ardhsainik.ardhsainikcanteen.Model.ItemDetails;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.activities.ItemPreview;
import jc.ardhsainik.ardhsainikcanteen.activities.ItemsActivity;

/**
 * cp, sp, discount and dsc are shared scratch fields that every item bind overwrites. count is
 * likewise shared, but each click re-reads it from the tapped row's text.
 */
public class PaginationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    int count = 1;
    private List<ItemDetails> heroList;
    private List<ItemDetails> usersList;
    private ArrayList<ItemDetails> arraylist;
    private DBHandler dbHandler;
    float cp, sp, discount;
    String dsc;

    private static final int LOADING = 0;
    private static final int ITEM = 1;

    private boolean isLoadingAdded = false;

    private List<ItemDetails> movieList;

    TextView cart;
    customButtonListener customListner;

    public interface customButtonListener {
        public void onButtonClickListner(ItemDetails details, int id, int amount);
    }

    /**
     * Starts with an empty list, so getItemCount is 0 until items are added. DBHandler is built on
     * the application context so it does not hold the calling screen.
     */
    public PaginationAdapter(Context context) {
        this.context = context;
        movieList = new LinkedList<>();
        dbHandler = new DBHandler(context.getApplicationContext());
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    /**
     * Swaps the backing list without notifying RecyclerView, so the caller has to trigger a
     * refresh itself. A null list makes getItemCount return 0.
     */
    public void setMovieList(List<ItemDetails> movieList) {
        this.movieList = movieList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate R.layout.itemlist. The LOADING holder only uses the progress bar
        // in that layout, and the ITEM holder uses the rest.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case LOADING:
                View v2 = inflater.inflate(R.layout.itemlist, parent, false);
                viewHolder = new LoadingViewHolder(v2);
                break;
            case ITEM:
                View v1 = inflater.inflate(R.layout.itemlist, parent, false);
                viewHolder = new MovieViewHolder(v1);
                break;
        }
        return viewHolder;
    }

    LayoutInflater layoutInflater;

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemDetails movie = movieList.get(position);
        switch (getItemViewType(position)) {
            case ITEM:
                MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
                final ItemDetails mainRCModel = movieList.get(position);
                // A reused row starts over as its layout does: ADD shown, quantity 1.
                movieViewHolder.itemamt.setText("1");
                movieViewHolder.quant.setVisibility(View.VISIBLE);
                movieViewHolder.add.setVisibility(View.GONE);

                String imageUrl = "https://www.discountprice.store/storage/" + movieList.get(position).getImage();
                RequestOptions requestOptions = new RequestOptions();
                // Loads with the application context so the request is not tied to one screen's
                // lifecycle, cropping to centre and rounding corners by 10 pixels.
                Glide.with(context.getApplicationContext())
                        .load(imageUrl)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                        .into(movieViewHolder.img);
                // The row's bar is hidden at once, without waiting for Glide to finish.
                movieViewHolder.pbLoadingBar.setVisibility(View.GONE);
                // When the host is ItemsActivity, ViewCart runs once for every item row bound, not
                // once per page.
                if (context instanceof ItemsActivity) {
                    ((ItemsActivity) context).ViewCart();
                }
                movieViewHolder.name.setText(mainRCModel.getName());
                movieViewHolder.price.setText("₹" + mainRCModel.getSalePrice().toString());
                movieViewHolder.cutprice.setText("₹" + mainRCModel.getPrice().toString());
                movieViewHolder.cutprice.setPaintFlags(movieViewHolder.cutprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                final int id = movieList.get(position).getId();

                // Discount percent is (price − sale) / price × 100. For example, price 200 and
                // sale 150 give 25.0; "#.##" formats it as "25", and parseFloat turns that into
                // 25.0, so "25.0%" is shown. Price 300 and sale 200 give 33.333…, which becomes
                // "33.33%".
                sp = Float.parseFloat(movieList.get(position).getSalePrice().toString());
                cp = Float.parseFloat(movieList.get(position).getPrice().toString());
                discount = (cp - sp) / cp * 100;
                // US symbols keep '.' as the decimal separator, so the formatted string can be
                // parsed back by Float.parseFloat whatever the device locale.
                DecimalFormat numberFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                dsc = String.valueOf(Float.parseFloat(numberFormat.format(discount)));
                movieViewHolder.off.setText(dsc + "%");


                // The tap saves the item's name, prices, category, image and id through DBHandler
                // and then opens ItemPreview with the item id. FLAG_ACTIVITY_NEW_TASK lets
                // startActivity work when context is not an Activity.
                movieViewHolder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ItemPreview.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("id", id);
                        dbHandler.addNewCourse(mainRCModel.getName(), String.valueOf(mainRCModel.getSalePrice()), String.valueOf(mainRCModel.getCategoryId()), String.valueOf(mainRCModel.getImage()), String.valueOf(mainRCModel.getPrice()), mainRCModel.getId());
                        context.startActivity(intent);
                    }
                });

                // Plus button: reads the row's shown quantity, adds one and reports the new value,
                // e.g. "3" becomes 4 and the listener gets 4.
                movieViewHolder.Add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        count = Integer.parseInt(movieViewHolder.itemamt.getText().toString());
                        count = count + 1;
                        movieViewHolder.itemamt.setText(String.valueOf(count));
                        int amount = Integer.parseInt(movieViewHolder.itemamt.getText().toString());
                        if (String.valueOf(id) != null) {
                            customListner.onButtonClickListner(mainRCModel, id, amount);
                        }

                    }
                });

                // Minus button: at 1 the quantity stays 1 and the listener is not called.
                // Otherwise it drops by one and is reported, e.g. "3" becomes 2 and the listener
                // gets 2.
                movieViewHolder.remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        count = Integer.parseInt(movieViewHolder.itemamt.getText().toString());
                        if (String.valueOf(count).equals("1")) {
                            movieViewHolder.itemamt.setText("1");
                        } else {
                            count = count - 1;
                            movieViewHolder.itemamt.setText(String.valueOf(count));

                            int amount = Integer.parseInt(movieViewHolder.itemamt.getText().toString());
                            customListner.onButtonClickListner(mainRCModel, id, amount);
                        }
                    }
                });
                // Cart button: switches the row to the add layout, hides the quantity controls and
                // reports the quantity currently shown. The next bind of this holder switches the
                // layouts back.
                movieViewHolder.cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        movieViewHolder.add.setVisibility(View.VISIBLE);
                        movieViewHolder.quant.setVisibility(View.GONE);
                        movieViewHolder.add.setVisibility(View.VISIBLE);
                        int amount = Integer.parseInt(movieViewHolder.itemamt.getText().toString());
                        customListner.onButtonClickListner(mainRCModel, id, amount);
                    }
                });
                break;
            case LOADING:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return movieList == null ? 0 : movieList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while the flag is set. With 11
        // entries including the footer, position 10 is LOADING and positions 0–9 are ITEM.
        return (position == movieList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * The flag is set before add, so the bind triggered by the insert already sees the new last
     * row as LOADING.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ItemDetails());
    }

    /**
     * Removes whatever element is last, so call it only after addLoadingFooter. On an empty list,
     * getItem(-1) throws IndexOutOfBoundsException.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = movieList.size() - 1;
        ItemDetails item = getItem(position);

        if (item != null) {
            movieList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Appends and announces the single new last position, so only that row is bound.
     */
    public void add(ItemDetails r) {
        movieList.add(r);
        notifyItemInserted(movieList.size() - 1);
    }

    /**
     * Sends one insert notification per element. Items added while the footer is still present
     * land after it, so remove the footer first.
     */
    public void addAll(List<ItemDetails> newList) {
        for (ItemDetails result : newList) {
            add(result);
        }
    }

    public ItemDetails getItem(int position) {
        return movieList.get(position);
    }

    /**
     * Holds an item row's views. quant and add are the two alternating LinearLayouts, Add and
     * remove are the plus and minus labels, and itemamt shows the quantity the click handlers read
     * and write.
     */
    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        private ImageView img;
        public TextView price;
        public TextView Add;
        CardView mainrc_layout;
        LinearLayout quant, add;
        public TextView remove, cutprice, off;
        public TextView itemamt;
        public TextView cart;
        private ImageView imageView;
        private RelativeLayout testname, testname1;
        ProgressBar pbLoadingBar;

        public MovieViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.name);
            mainrc_layout = (CardView) itemView.findViewById(R.id.mainrc_layout);
            img = itemView.findViewById(R.id.img);
            price = (TextView) itemView.findViewById(R.id.price);
            Add = (TextView) itemView.findViewById(R.id.add_item);
            quant = (LinearLayout) itemView.findViewById(R.id.quant);
            add = (LinearLayout) itemView.findViewById(R.id.add);
            remove = (TextView) itemView.findViewById(R.id.remove_item);
            itemamt = (TextView) itemView.findViewById(R.id.iteam_amount);
            cart = (TextView) itemView.findViewById(R.id.cart);
            cutprice = itemView.findViewById(R.id.cutprice);
            off = itemView.findViewById(R.id.off);
            pbLoadingBar = itemView.findViewById(R.id.pb_loading_bar);

        }
    }

    /**
     * Footer row whose only view is the main_progress bar from the shared item layout.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.main_progress);
        }
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Narrows arraylist to names containing the typed text, ignoring case and surrounding spaces,
     * and copies the result into usersList. For example, " Soap " matches "Dettol Soap". An empty
     * or null constraint returns every element of arraylist.
     */
    private final Filter filter = new Filter() {
        // run on background thread
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ItemDetails> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(arraylist);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (ItemDetails heroMovies : arraylist) {
                    // name match condition
                    if (heroMovies.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(heroMovies);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces usersList's contents in place, then redraws the whole list.
            usersList.clear();
            usersList.addAll((Collection<? extends ItemDetails>) results.values);
            notifyDataSetChanged();
        }
    };

}
