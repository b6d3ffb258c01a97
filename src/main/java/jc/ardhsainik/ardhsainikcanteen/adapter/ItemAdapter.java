/*
 * Adapter for a searchable product list: each itemlist row shows a remotely loaded image, name,
 * sale and struck-through prices, a discount percentage and quantity controls. A Filter matches
 * names against a snapshot taken at construction and refills the displayed list, which is the
 * caller's own list. Quantity and cart clicks report the item, its id and the shown quantity to
 * customButtonListener, which must be set before any click. Clicking the image hands the item's
 * fields to a DBHandler created in onCreateViewHolder and opens ItemPreview with the item id.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jc.ardhsainik.ardhsainikcanteen.Model.ImageViewTarget;
import jc.ardhsainik.ardhsainikcanteen.Model.ItemDetails;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.activities.ItemPreview;
import jc.ardhsainik.ardhsainikcanteen.activities.ItemsActivity;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> implements Filterable {
    Context context;
    customButtonListener customListner;
    private DBHandler dbHandler;
    /**
     * Scratch value shared by every row's add and remove handlers; each click reloads it from that
     * row's text first.
     */
    int count = 1;
    float cp;
    private List<ItemDetails> heroList;
    /**
     * Copy of the starting items; every filter searches this, so items dropped by an earlier query
     * come back on the next one.
     */
    private ArrayList<ItemDetails> arraylist;
    LayoutInflater layoutInflater;
    /**
     * The caller's list itself; publishResults clears and refills it, so the caller also sees the
     * filtered contents.
     */
    private List<ItemDetails> usersList;
    float sp;
    TextView cart;
    float discount;
    String dsc;
    private final Filter filter = new Filter() {
        protected Filter.FilterResults performFiltering(CharSequence charSequence) {
            List<ItemDetails> filteredList = new ArrayList<>();
            // Null or empty text restores every item from the snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(ItemAdapter.this.arraylist);
            } else {
                // Lower-cased and trimmed, so "  Soap " matches "Bath soap"; text of only spaces
                // trims to empty, every name contains that, and all items stay.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (ItemDetails item : ItemAdapter.this.arraylist) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        // Clearing and then adding keeps the same list object the caller holds instead of
        // replacing it.
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            ItemAdapter.this.usersList.clear();
            ItemAdapter.this.usersList.addAll((List) filterResults.values);
            ItemAdapter.this.notifyDataSetChanged();
        }
    };

    /**
     * Receives the item, its id and the quantity now shown in the row.
     */
    public interface customButtonListener {
        void onButtonClickListner(ItemDetails itemDetails, int id, int quantity);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Add;
        LinearLayout add;
        public TextView cart;
        public TextView cutprice;
        private ImageView imageView;
        private ImageView img;
        public TextView itemamt;
        CardView mainrc_layout;
        public TextView name;
        public TextView off;
        ProgressBar pbLoadingBar;
        public TextView price;
        LinearLayout quant;
        public TextView remove;
        private RelativeLayout testname;
        private RelativeLayout testname1;

        public ViewHolder(View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.mainrc_layout = (CardView) itemView.findViewById(R.id.mainrc_layout);
            this.img = (ImageView) itemView.findViewById(R.id.img);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.Add = (TextView) itemView.findViewById(R.id.add_item);
            this.quant = (LinearLayout) itemView.findViewById(R.id.quant);
            this.add = (LinearLayout) itemView.findViewById(R.id.add);
            this.remove = (TextView) itemView.findViewById(R.id.remove_item);
            this.itemamt = (TextView) itemView.findViewById(R.id.iteam_amount);
            this.cart = (TextView) itemView.findViewById(R.id.cart);
            this.cutprice = (TextView) itemView.findViewById(R.id.cutprice);
            this.off = (TextView) itemView.findViewById(R.id.off);
            this.pbLoadingBar = (ProgressBar) itemView.findViewById(R.id.pb_loading_bar);
        }
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    /**
     * Keeps the given list by reference and copies it for filtering; items added to the caller's
     * list later are not searched by the filter.
     */
    public ItemAdapter(Context applicationContext, List<ItemDetails> usersList) {
        this.context = applicationContext;
        this.usersList = usersList;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(usersList);
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.itemlist, parent, false);
        // A new DBHandler is built for each row created and replaces the previous one, so image
        // clicks use the most recent handler.
        this.dbHandler = new DBHandler(this.context.getApplicationContext());
        return new ViewHolder(v);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemDetails mainRCModel = this.usersList.get(position);
        // A reused row starts over as its layout does: ADD shown, quantity 1.
        holder.itemamt.setText("1");
        holder.quant.setVisibility(View.VISIBLE);
        holder.add.setVisibility(View.GONE);
        holder.pbLoadingBar.setVisibility(View.VISIBLE);
        String url = "https://www.shop-backend.example/storage/" + mainRCModel.getImage();
        ImageViewTarget imageViewTarget = new ImageViewTarget(holder.img, holder.pbLoadingBar);
        Picasso.get().load(url).resize(160, 190).error(R.drawable.loading_anim2).placeholder(R.drawable.loading_anim2).into(imageViewTarget);
        holder.img.setTag(position);
        holder.pbLoadingBar.setVisibility(View.GONE);
        // When the adapter is hosted by ItemsActivity, its ViewCart method is called on every
        // bind.
        if (this.context instanceof ItemsActivity) {
            ((ItemsActivity) this.context).ViewCart();
        }
        holder.name.setText(mainRCModel.getName());
        holder.price.setText("₹" + mainRCModel.getSalePrice().toString());
        holder.cutprice.setText("₹" + mainRCModel.getPrice().toString());
        // strike through the original price
        holder.cutprice.setPaintFlags(holder.cutprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Captured as final so the click handlers below keep this row's id.
        final int id = this.usersList.get(position).getId();
        this.sp = Float.parseFloat(this.usersList.get(position).getSalePrice().toString());
        this.cp = Float.parseFloat(this.usersList.get(position).getPrice().toString());
        this.discount = ((this.cp - this.sp) / this.cp) * 100.0f;
        this.dsc = String.valueOf(Float.parseFloat(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(this.discount)));
        // Example: price 120 and sale price 90 give 25, shown as "25.0%"; cp, sp and discount are
        // shared across rows and overwritten per bind.
        holder.off.setText(this.dsc + "%");
        holder.img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ItemAdapter.this.context, ItemPreview.class);
                // Starting an activity from a context that is not an Activity, such as an
                // application context, requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                // The item's fields are passed as strings, with the id last, before the preview
                // opens.
                ItemAdapter.this.dbHandler.addNewCourse(mainRCModel.getName(), String.valueOf(mainRCModel.getSalePrice()), String.valueOf(mainRCModel.getCategoryId()), String.valueOf(mainRCModel.getImage()), String.valueOf(mainRCModel.getPrice()), mainRCModel.getId());
                ItemAdapter.this.context.startActivity(intent);
            }
        });
        holder.Add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Example: a label of 2 makes count 3, the label shows 3 and the listener receives
                // 3.
                ItemAdapter.this.count = Integer.parseInt(holder.itemamt.getText().toString());
                ItemAdapter.this.count = 1 + ItemAdapter.this.count;
                holder.itemamt.setText(String.valueOf(ItemAdapter.this.count));
                int count = Integer.parseInt(holder.itemamt.getText().toString());
                if (String.valueOf(id) != null) {
                    ItemAdapter.this.customListner.onButtonClickListner(mainRCModel, id, count);
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ItemAdapter.this.count = Integer.parseInt(holder.itemamt.getText().toString());
                // At 1 the label is rewritten and the click ends without telling the listener, so
                // this button never takes the quantity below 1.
                if (String.valueOf(ItemAdapter.this.count).equals("1")) {
                    holder.itemamt.setText("1");
                    return;
                }
                // Otherwise, e.g., 4 becomes 3 on screen and the listener receives 3.
                ItemAdapter.this.count = ItemAdapter.this.count - 1;
                holder.itemamt.setText(String.valueOf(ItemAdapter.this.count));
                int count = Integer.parseInt(holder.itemamt.getText().toString());
                ItemAdapter.this.customListner.onButtonClickListner(mainRCModel, id, count);
            }
        });
        holder.cart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Swaps the quantity controls for the add layout and sends the current quantity
                // unchanged.
                holder.add.setVisibility(View.VISIBLE);
                holder.quant.setVisibility(View.GONE);
                holder.add.setVisibility(View.VISIBLE);
                int count = Integer.parseInt(holder.itemamt.getText().toString());
                customListner.onButtonClickListner(mainRCModel, id, count);
            }
        });
    }

    public int getItemCount() {
        return this.usersList.size();
    }

    /**
     * Returns the same Filter instance on every call, built once with the adapter.
     */
    public Filter getFilter() {
        return this.filter;
    }
}
