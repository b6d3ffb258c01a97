/*
 * Each OrderDetailDetails row is bound to a productreurn view. The image URL is built by appending
 * getImage() to the storage base. Picasso loads it into an ImageViewTarget that holds the image
 * view and its progress bar. The same drawable serves as placeholder and as error image. The
 * adapter keeps the given list by reference, and its size is the row count.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.ImageViewTarget;
import jc.ardhsainik.ardhsainikcanteen.Model.OrderDetailDetails;
import jc.ardhsainik.ardhsainikcanteen.R;

/**
 * The lines of an order that can be returned: image, name, unit price and quantity.
 */
public class ReturnAdapter extends RecyclerView.Adapter<ReturnAdapter.ViewHolder> {
    Context context;
    List<OrderDetailDetails> listData;

    public ReturnAdapter(Context context, List<OrderDetailDetails> listData) {
        this.context = context;
        this.listData = listData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.productreurn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderDetailDetails mainRCModel = listData.get(position);
        // String concatenation turns a null image path into the text "null" at the end of the URL.
        String imageUrl = "https://www.discountprice.store/storage/" + mainRCModel.getImage();
        // A new target is made for each bind and is given both the image and the progress bar of
        // this row.
        ImageViewTarget target = new ImageViewTarget(holder.img, holder.pbLoadingBar);
        Picasso.get().load(imageUrl).error(R.drawable.loading_anim2).placeholder(R.drawable.loading_anim2).into(target);
        holder.name.setText(mainRCModel.getName());
        holder.price.setText("₹" + mainRCModel.getPrice());
        // getQty() returns an object, so a null quantity throws here.
        holder.qty.setText(mainRCModel.getQty().toString());
    }

    @Override
    public int getItemCount() {
        // listData must not be null, or the size call throws.
        return listData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, price, qty;
        ImageView img;
        ProgressBar pbLoadingBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            img = itemView.findViewById(R.id.img);
            price = itemView.findViewById(R.id.price);
            qty = itemView.findViewById(R.id.qty);
            pbLoadingBar = itemView.findViewById(R.id.pb_loading_bar);
        }
    }
}
