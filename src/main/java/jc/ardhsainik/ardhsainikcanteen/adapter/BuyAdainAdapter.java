/*
 * Shows each BuyAgainDetails entry as a card with its name, an image fetched by Picasso, the sale
 * price, the original price struck through and the percentage saved. Tapping the image opens
 * ItemPreview for the entry's id. The plus and minus buttons change a quantity that lives as text
 * in the row's amount view, and the cart button swaps the quantity controls for the add layout.
 * Each change or commit passes the model, its id and the shown quantity to the listener from
 * setCustomButtonListner, which has to be set before any of these buttons is pressed.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import jc.ardhsainik.ardhsainikcanteen.Model.BuyAgainDetails;
import jc.ardhsainik.ardhsainikcanteen.Model.ImageViewTarget;
import jc.ardhsainik.ardhsainikcanteen.Model.ItemDetails;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.activities.ItemPreview;

public class BuyAdainAdapter extends RecyclerView.Adapter<BuyAdainAdapter.ViewHolder> {
    /**
     * Shared by all rows, but every click handler reloads it from that row's amount text first, so
     * the text, not this field, holds each row's quantity.
     */
    int count = 1;
    private List<BuyAgainDetails> list;
    List<ItemDetails> tests;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * The add, remove and cart handlers call this without a null check.
     */
    customButtonListener customListner;
    /**
     * sp and discount, like cp and dsc below, are scratch values rewritten on every bind; only the
     * text set from them stays in the row.
     */
    float sp;
    float discount;

    /**
     * The list is kept by reference, so later changes the caller makes to it show up in positions
     * and in getItemCount.
     */
    public BuyAdainAdapter(Context context, List<BuyAgainDetails> list) {
        this.context = context;
        this.list = list;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.buy_again, parent, false);
        return new ViewHolder(v);
    }


    int size;
    String dsc;
    float cp;
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BuyAgainDetails mainRCModel = list.get(position);
        // A reused row starts over as its layout does: ADD shown, quantity 1.
        holder.itemamt.setText("1");
        holder.quant.setVisibility(View.VISIBLE);
        holder.add.setVisibility(View.GONE);
        holder.name.setText(mainRCModel.getName());

        String imageUrl = "https://shop.example/storage/"+list.get(position).getImage();
        ImageViewTarget customTarget = new ImageViewTarget(holder.img, holder.pbLoadingBar);
        Picasso.get().load(imageUrl)
                .resize(180, 250).error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder).into(customTarget);
        holder.img.setTag(position);
        // Captured by the click handlers below, which run after this bind has returned.
        int id = list.get(position).getId();


        // Both prices are parsed from their string form; text that is not a number throws
        // NumberFormatException and stops the bind here.
        sp = Float.parseFloat(String.valueOf(list.get(position).getSalePrice()));

        cp = Float.parseFloat(list.get(position).getPrice().toString());
        holder.price.setText("₹" + mainRCModel.getSalePrice().toString());
        holder.cutprice.setText("₹" + mainRCModel.getPrice().toString());
        holder.cutprice.setPaintFlags(holder.cutprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Share saved off the original price: original 300 and sale 200 give (100/300)*100 =
        // 33.333...
        discount = ((cp - sp) / cp)*100;
        // "#.##" keeps at most two decimals and drops trailing zeros, and Locale.US fixes '.' as
        // the separator so parseFloat can read the text back. 33.333 becomes "33.33%", while 25
        // becomes "25" and then shows as "25.0%" after the float round trip.
        dsc = String.valueOf(Float.parseFloat(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(discount)));
        holder.off.setText(dsc +"%");


        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ItemPreview.class);
                // Lets startActivity succeed when the stored context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });



        holder.Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row's current amount, so a shown 3 becomes 4, and 4 is what the
                // listener receives.
                count =Integer.parseInt( holder.itemamt.getText().toString());
                count++;
                holder.itemamt.setText(String.valueOf(count));
                int quantity = Integer.parseInt(holder.itemamt.getText().toString());
                customListner.onButtonClickListner(mainRCModel,id,quantity);
            }

        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count =Integer.parseInt( holder.itemamt.getText().toString());
                // At 1 the amount stays 1 and the listener is not told, so this button never takes
                // the quantity below 1.
                if(String.valueOf(count).equals("1")){

                    holder.itemamt.setText("1");


                }
                else {
                    count--;
                    holder.itemamt.setText(String.valueOf(count));
                    int quantity = Integer.parseInt(holder.itemamt.getText().toString());
                    customListner.onButtonClickListner(mainRCModel,id,quantity);
                }
            }
        });
        holder.cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the quantity controls with the add layout, then reports the amount
                // currently shown, which is 1 if plus was never pressed.
                holder.add.setVisibility(View.VISIBLE);
                holder.quant.setVisibility(View.GONE);
                holder.add.setVisibility(View.VISIBLE);
                int quantity = Integer.parseInt( holder.itemamt.getText().toString());
                customListner.onButtonClickListner(mainRCModel,id,quantity);
            }
        });

    }



    @Override
    public int getItemCount() {

        return list.size();
    }


    /**
     * Finds the buy_again views once per inflated row, so each bind only sets values; quant and
     * add are the two layouts that the bind and the cart handler show and hide in turn.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name,price,remove,Add,itemamt,cart,off,cutprice;
        private RelativeLayout testname;
        CardView mainrc_layout;
        private ImageView imageView, img;
        private RelativeLayout testname1;
        ProgressBar pbLoadingBar;
        LinearLayout quant,add;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.textview);
            mainrc_layout = itemView.findViewById(R.id.mainrc_layout);
            img = itemView.findViewById(R.id.img);
            price = itemView.findViewById(R.id.price);
            Add = itemView.findViewById(R.id.add_item);
            quant =itemView.findViewById(R.id.quant);
            add = itemView.findViewById(R.id.add);
            remove = itemView.findViewById(R.id.remove_item);
            itemamt= itemView.findViewById(R.id.iteam_amount);
            cart = itemView.findViewById(R.id.cart);
            cutprice = itemView.findViewById(R.id.cutprice);
            off = itemView.findViewById(R.id.off);
            pbLoadingBar = itemView.findViewById(R.id.pb_loading_bar);
        }
    }

    /**
     * Receives the row's model, its id and the quantity read back from the row's amount text.
     */
    public interface customButtonListener {
        public void onButtonClickListner(BuyAgainDetails value, int id, int quantity);
    }

}
