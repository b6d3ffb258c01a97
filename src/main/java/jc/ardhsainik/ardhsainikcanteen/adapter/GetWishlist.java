/*
 * Adapter that shows wishlist entries in a RecyclerView, each row with a remotely loaded image,
 * name, sale price, struck-through original price, a computed discount and quantity controls.
 * onCreateViewHolder inflates the wishlist_items row and ViewHolder caches its views;
 * onBindViewHolder fills them from the item at that position and wires the click handlers.
 * Quantity changes and the cart button report to customButtonListener, while pressing remove at a
 * quantity of 1 or less reports the item's wishlist id to customButtonListener2. Both listeners
 * must be set through their setters before any row is clicked, since the handlers call them
 * without a null check.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import jc.ardhsainik.ardhsainikcanteen.Model.WishListitemdetails;
import jc.ardhsainik.ardhsainikcanteen.Model.WishlistItem;
import jc.ardhsainik.ardhsainikcanteen.R;

public class GetWishlist extends RecyclerView.Adapter<GetWishlist.ViewHolder> {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * The caller's list itself, not a copy; binding and getItemCount read it directly, so changes
     * to it show after a notify call.
     */
    private List<WishlistItem> usersList1;
    /**
     * Copy taken at construction; later changes to the caller's list do not reach it.
     */
    private ArrayList<WishlistItem> arraylist1;
    customButtonListener2 customListener2;
    customButtonListener customListner;
    /**
     * Holds the wishlist id of the last row whose remove click found a quantity of 1 or below.
     */
    int Wishid;
    /**
     * cp and sp are overwritten on every bind, so after scrolling they hold the prices of
     * whichever row was bound last.
     */
    float cp;
    int count = 1;
    float discount;
    String dsc;
    private List<WishlistItem> heroList;
    List<WishListitemdetails> usersList2;
    float sp;

    /**
     * Receives a quantity change or cart request with the item, its product id and the quantity to
     * apply.
     */
    public interface customButtonListener {
        void onButtonClickListner(WishlistItem wishlistItem, int id, int quantity);
    }

    /**
     * Receives the clicked item and its wishlist id.
     */
    public interface customButtonListener2 {
        void onButtonClickListner2(WishlistItem wishlistItem, int wishlistId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout add;
        TextView cart;
        public TextView cutprice;
        TextView del;
        private ImageView imageView;
        private ImageView img;
        public TextView itemamt;
        CardView mainrc_layout;
        public TextView name;
        public TextView off;
        ProgressBar pbLoadingBar;
        public TextView price;
        public TextView remove;
        private RelativeLayout testname;
        private RelativeLayout testname1;
        LinearLayout quant;
        public TextView Add;

        public ViewHolder(View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.mainrc_layout = (CardView) itemView.findViewById(R.id.mainrc_layout);
            this.img = (ImageView) itemView.findViewById(R.id.img);
            this.price = (TextView) itemView.findViewById(R.id.price);
            this.cutprice = (TextView) itemView.findViewById(R.id.cutprice);
            this.off = (TextView) itemView.findViewById(R.id.off);
            this.Add = (TextView) itemView.findViewById(R.id.add_item);
            this.remove = (TextView) itemView.findViewById(R.id.remove_item);
            this.itemamt = (TextView) itemView.findViewById(R.id.iteam_amount);
            this.quant = (LinearLayout) itemView.findViewById(R.id.quant);
            this.add = (LinearLayout) itemView.findViewById(R.id.add);
            this.pbLoadingBar = (ProgressBar) itemView.findViewById(R.id.pb_loading_bar);
            this.cart = (TextView) itemView.findViewById(R.id.cart);
        }
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    public void setCustomButtonListner2(customButtonListener2 listener2) {
        this.customListener2 = listener2;
    }

    /**
     * Keeps the given list by reference and copies its current contents into arraylist1.
     */
    public GetWishlist(Context applicationContext, List<WishlistItem> usersList) {
        this.context = applicationContext;
        this.usersList1 = usersList;
        this.arraylist1 = new ArrayList<>();
        this.arraylist1.addAll(usersList);
        this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.wishlist_items, parent, false));
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final WishlistItem mainRCModel = this.usersList1.get(position);
        // A reused row starts over as its layout does: ADD shown, quantity 1.
        holder.itemamt.setText("1");
        holder.quant.setVisibility(View.VISIBLE);
        holder.add.setVisibility(View.GONE);
        holder.pbLoadingBar.setVisibility(View.VISIBLE);
        // The item's image path is appended to a fixed storage base URL.
        String url = "https://www.shop-backend.example/storage/" + mainRCModel.getImage();
        ImageViewTarget imageViewTarget = new ImageViewTarget(holder.img, holder.pbLoadingBar);
        // Picasso scales the image to 160x190 and shows loading_anim2 both while loading and on
        // failure; the target also receives the row's progress bar.
        Picasso.get().load(url).resize(160, 190).error(R.drawable.loading_anim2).placeholder(R.drawable.loading_anim2).into(imageViewTarget);
        holder.img.setTag(position);
        // The bar is hidden right after the request is queued, without waiting for the
        // asynchronous load to finish.
        holder.pbLoadingBar.setVisibility(View.GONE);
        holder.name.setText(mainRCModel.getName());
        holder.price.setText("MRP ₹" + mainRCModel.getSalePrice());
        // Prices pass through String.valueOf and then parseFloat, so whatever the getters return
        // must print as a plain number or binding throws NumberFormatException.
        this.sp = Float.parseFloat(String.valueOf(this.usersList1.get(position).getSalePrice()));
        this.cp = Float.parseFloat(String.valueOf(this.usersList1.get(position).getPrice()));
        holder.cutprice.setText("₹" + this.usersList1.get(position).getPrice());
        // strike through the original price
        holder.cutprice.setPaintFlags(holder.cutprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Example: price 200 and sale price 150 give (200 - 150) / 200 * 100 = 25.
        this.discount = ((this.cp - this.sp) / this.cp) * 100.0f;
        // Locale.US keeps the decimal separator a dot, which Float.parseFloat needs; "#.##" rounds
        // to two places, and the float round trip makes 25 print as "25.0" and 33.3333 as "33.33".
        this.dsc = String.valueOf(Float.parseFloat(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(this.discount)));
        holder.off.setText(this.dsc + "%off");
        holder.Add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The count is read from the displayed text, so the TextView is the only record of
                // a row's quantity.
                int count = Integer.parseInt(holder.itemamt.getText().toString());
                int addpoduct_id_main = usersList1.get(position).getId();
                // The listener is told count + 1 before the label changes; e.g. a row showing 2
                // sends 3, then the label reads 3.
                customListner.onButtonClickListner(mainRCModel, addpoduct_id_main,count+1);
                holder.itemamt.setText(String.valueOf(count + 1));
            }
        });
        holder.cart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int addpoduct_id_main = usersList1.get(position).getId();
                // Hides the quantity controls and shows the add layout, then sends the current
                // quantity unchanged.
                holder.add.setVisibility(View.VISIBLE);
                holder.quant.setVisibility(View.GONE);
                holder.add.setVisibility(View.VISIBLE);
                int count = Integer.parseInt(holder.itemamt.getText().toString());
                customListner.onButtonClickListner(mainRCModel, addpoduct_id_main, count);
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int count = Integer.parseInt(holder.itemamt.getText().toString());
                // Example: a row showing 3 sends 2 to the listener and the label becomes 2.
                if (count > 1) {
                    int count2 = count - 1;
                    int addpoduct_id_main = usersList1.get(position).getId();
                    customListner.onButtonClickListner(mainRCModel, addpoduct_id_main, count2);
                    holder.itemamt.setText(String.valueOf(count2));
                    holder.itemamt.setText(String.valueOf(count2));
                }
                // At 1 the click removes the item from the wishlist instead.
                else {
                    // Sends the wishlist entry id from getWishlistId, not the product id the other
                    // handlers use.
                    Wishid = usersList1.get(position).getWishlistId();
                    customListener2.onButtonClickListner2(mainRCModel, Wishid);
                }
            }
        });
    }

    /**
     * Counts usersList1 directly, so the row count tracks the caller's list.
     */
    public int getItemCount() {
        return this.usersList1.size();
    }
}
