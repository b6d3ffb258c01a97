/*
 * Lists the lines of one order in a RecyclerView, each row showing the product image, name, line
 * total and quantity. onCreateViewHolder inflates R.layout.order_details and ViewHolder looks up
 * the row's views once. onBindViewHolder then fills them from listData at the given position.
 * Images are fetched with Picasso into an ImageViewTarget that is also handed the row's progress
 * bar.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.ImageViewTarget;
import jc.ardhsainik.ardhsainikcanteen.Model.OrderDetailDetails;
import jc.ardhsainik.ardhsainikcanteen.R;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {
    int count = 0;
    Context context;
    int resource;
    List<OrderDetailDetails> listData;
    LayoutInflater layoutInflater;
    double price;
    OrderDetailDetails listDataList;
    private ArrayList<OrderDetailDetails> arraylist;
    public OrderDetailAdapter(Context context, OrderDetailDetails listDataList) {
    }

    /**
     * Keeps listData by reference, so getItemCount and binding follow it, while arraylist only
     * gets the elements present now. The context must be non-null because both the inflater and
     * onCreateViewHolder use it.
     */
    public OrderDetailAdapter(Context context, List<OrderDetailDetails> listData) {
        this.context = context;
        this.listData = listData;
        this.arraylist = new ArrayList<OrderDetailDetails>();
        this.arraylist.addAll(this.listData);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context)
                .inflate(R.layout.order_details, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final OrderDetailDetails mainRCModel = listData.get(position);
        // The bar is shown before the request starts so the row has a loading indicator while no
        // image is set.
        holder.pbLoadingBar.setVisibility(View.VISIBLE);

        // The item's image path is appended to a fixed storage base URL to form the full address.
        String imageUrl = "https://www.discountprice.store/storage/" + listData.get(position).getImage();
        ImageViewTarget target = new ImageViewTarget(holder.img, holder.pbLoadingBar);
        // Picasso loads asynchronously. The same animated drawable stands in while loading and on
        // failure, and the result goes to the target rather than straight into img.
        Picasso.get().load(imageUrl)
                .error(R.drawable.loading_anim2)
                .placeholder(R.drawable.loading_anim2)
                .into(target);
        // Tags the image view with its adapter position; the tag is overwritten each time the
        // holder is rebound.
        holder.img.setTag(position);
        // This runs as soon as the request is queued, not when the image arrives.
        holder.pbLoadingBar.setVisibility(View.GONE);

        holder.name.setText(mainRCModel.getName());

        // Line total is unit price times quantity, e.g. 45.5 × 2 = 91.0, shown as "₹91.0". It goes
        // through the shared price field, which each bind overwrites.
        price = mainRCModel.getPrice()*mainRCModel.getQty();
        holder.price.setText("₹"+String.valueOf(price));
        // The quantity goes into the view held as desc, which is looked up from R.id.qty.
        holder.desc.setText(mainRCModel.getQty().toString());
    }
    @Override
    public int getItemCount() {
       return listData.size();
    }
    /**
     * Finds the row's views once per inflated layout so binding does not search the view tree
     * again. desc points at the quantity view and pbLoadingBar at the image's loading bar.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {




        @SuppressLint("ResourceType")
        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            mainrc_layout = itemView.findViewById(R.id.mainrc_layout);
            name = itemView.findViewById(R.id.name);
            img=itemView.findViewById(R.id.img);
            price = itemView.findViewById(R.id.price);
            desc = itemView.findViewById(R.id.qty);
            pbLoadingBar = itemView.findViewById(R.id.pb_loading_bar);
        }
        public TextView name;
        private ImageView img;
        public TextView price;
        public TextView desc;
        public TextView itemamt;
        public TextView remove,Add,track;
        Button getotp;
        CardView mainrc_layout;
        private ImageView imageView;
        private RelativeLayout testname, testname1;
        RecyclerView recyclerView;
        ProgressBar pbLoadingBar;

    }

}
