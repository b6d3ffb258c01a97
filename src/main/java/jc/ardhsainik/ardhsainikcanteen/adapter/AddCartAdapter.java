/*
 * Shows the cart rows with name, unit price, line total, quantity and a picture, and lets the user
 * change quantities. The plus and minus controls read the count from the row's text, report the
 * new count to the hosting CartActivity through getData, and redraw the line total. At quantity 1
 * the minus control opens the confirm dialog built in ViewHolder.bind, which passes the item to
 * the OnItemClickListener. grandTotal sums price times quantity from the models, and filter
 * narrows the shown list by name against a snapshot taken at construction.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Locale;

import jc.ardhsainik.ardhsainikcanteen.Model.ImageViewTarget;
import jc.ardhsainik.ardhsainikcanteen.Model.ViewCart;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.activities.CartActivity;
import jc.ardhsainik.ardhsainikcanteen.activities.ItemPreview;

public class AddCartAdapter extends RecyclerView.Adapter<AddCartAdapter.ViewHolder>{

    private Context context;
    private List<ViewCart> usersList1;
    /**
     * price, price1 and onetypeprice are scratch values shared by all rows: each bind, click or
     * grandTotal call overwrites them with its own latest result.
     */
    double price,price1,onetypeprice = 0;
    double overallPrice = 0.0;
    LayoutInflater layoutInflater;
    private ArrayList<ViewCart> arraylist1;
    RecyclerView recyclerView;


    /**
     * Takes the snapshot arraylist1 that getItemId, getItem and filter read. The four-argument
     * constructor below does not create it, so with that constructor getItemId returns 0 and
     * getItem returns null.
     */
    public AddCartAdapter(Context context, List<ViewCart> usersList1) {
        this.context = context;
        this.usersList1 = usersList1;
        arraylist1 = new ArrayList<ViewCart>();
        this.arraylist1.addAll(usersList1);
        this.layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

    }

    private OnItemClickListener listener;

    public AddCartAdapter(Context context, List<ViewCart> usersList1, RecyclerView recyclerView,OnItemClickListener listener) {
        this.context = context;
        this.usersList1 = usersList1;
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    @Override
    public long getItemId(int position) {
        // Indexes the construction-time snapshot rather than usersList1, so after filter a
        // position refers to the unfiltered order.
        if( this.arraylist1 != null && this.arraylist1.size() > position ) {
            return Long.parseLong(String.valueOf(this.arraylist1.get(position).getItemId()));
        }
        return 0;
    }
    public Object getItem( int position ) {
        if( this.arraylist1 != null && this.arraylist1.size() > position ) {
            return arraylist1.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.cart_items, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewCart mainRCModel = usersList1.get(position);
        ViewCart cartService1 = usersList1.get(position);
        holder.bind(usersList1.get(position) , listener);

        // The picture path from the model is appended to a fixed storage URL.
        String register_url = "https://images.example/storage/" + usersList1.get(position).getImage();
        holder.name.setText(mainRCModel.getName());
        // The line total is unit price times quantity, shown with String.valueOf, so 45.5 and 2
        // give 91.0.
        double data = mainRCModel.getPrice() * mainRCModel.getQty();
        holder.price.setText(String.valueOf(data));
        holder.price1.setText(String.valueOf(mainRCModel.getPrice()));
        holder.itemamt.setText(String.valueOf(mainRCModel.getQty()));



        ImageViewTarget imageViewTarget = new ImageViewTarget((holder.img),holder.pbLoadingBar);
        // Picasso scales the download to 200 by 300 and shows the placeholder while loading and on
        // failure; ImageViewTarget receives both the image view and the row's progress bar.
        Picasso.get().load(register_url).resize(200,300).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(imageViewTarget);

        holder.img.setTag(position);

        // id is getItemId, which both ItemPreview and getData receive; cart_id holds getId.
        final int id = usersList1.get(position).getItemId();
        final int cart_id = mainRCModel.getId();

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ItemPreview.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("id", id);


                context.startActivity(intent);
            }
        });


        holder.Add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The current count comes from the quantity text, not the model, so repeated taps
                // keep counting from what is on screen; the text must parse as an int.
                int qty = Integer.parseInt(holder.itemamt.getText().toString());
                qty++;

                // getData is called only when the adapter was built with a CartActivity context;
                // otherwise the change stays on screen only.
                if(context instanceof CartActivity)
                {
                    ((CartActivity)context).getData(id,qty);
                }

                holder.itemamt.setText(String.valueOf(qty));
                onetypeprice = mainRCModel.getPrice() * qty;
                holder.price.setText(String.valueOf(onetypeprice));

            }

        });


        holder.remove.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                int qty;
                qty = Integer.parseInt(holder.itemamt.getText().toString());
                // The count never drops below 1 here. Taking the item out goes only through the
                // dialog that bind() builds.
                if (qty > 1) {
                    qty--;

                    if(context instanceof CartActivity)
                    {
                        ((CartActivity)context).getData(id,qty);
                    }


                    holder.itemamt.setText(String.valueOf(qty));

                }
                // at quantity 1 the button asks before removing the item
                else {
                    holder.confirm.onClick(view);

                }
                // Recomputed on both paths; when the dialog branch ran, qty is still 1 and the
                // line total equals the unit price.
                onetypeprice = mainRCModel.getPrice() * Integer.parseInt(String.valueOf(qty));
                holder.price.setText(String.valueOf(onetypeprice));

            }

        });

        // Reads back the line total just written, so price1 ends up holding the total of whichever
        // row was bound last.
        price1 = Double.parseDouble(holder.price.getText().toString());

    }




    @Override
    public int getItemCount() {
        return usersList1.size();
    }

    /**
     * Sums each model's getPrice times getQty; for example, rows of 45.5 x 2 and 10 x 3 give
     * 121.0. It reads the models rather than the quantity text the buttons edit, and requests a
     * full rebind on every loop iteration.
     */
    public double grandTotal(){
        double d = 0;


        int ll = getItemCount();

        for(int k = 0;k<ll;k++)
        {
            int q = Integer.parseInt(String.valueOf(usersList1.get(k).getQty()));
            price = usersList1.get(k).getPrice()*q;
            d +=price;
            notifyDataSetChanged();


        }
        return d;
    }
    /**
     * Non-static so the dialog in bind can use the adapter's context. Only the card, image,
     * progress bar and six text views are looked up; the other fields stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView mainrc_layout;
        private ImageView img,imageView,del;
        ProgressBar pbLoadingBar;
        public TextView name;
        public TextView price,price1;
        public TextView remove;
        public TextView itemamt;
        public TextView Add;
        int qty;
        View.OnClickListener confirm;
        private RelativeLayout testname,testname1;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mainrc_layout = (CardView) itemView.findViewById(R.id.mainrc_layout);

            img = (ImageView) itemView.findViewById(R.id.img);
            price = (TextView) itemView.findViewById(R.id.price);
            price1 = (TextView) itemView.findViewById(R.id.price1);
            name = (TextView) itemView.findViewById(R.id.name);
            itemamt = (TextView) itemView.findViewById(R.id.iteam_amount);
            Add = (TextView) itemView.findViewById(R.id.add_item);
           remove = (TextView)itemView.findViewById(R.id.remove_item);
            pbLoadingBar = (ProgressBar) itemView.findViewById(R.id.pb_loading_bar);

        }
        /**
         * Builds the confirm dialog that the remove button opens at quantity 1. b1 closes it and
         * reports the item, and b2 only closes it. The listener is non-null only with the
         * four-argument constructor.
         */
        public void bind(ViewCart item ,OnItemClickListener listener  ){

            confirm = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A new dialog is created on each tap, and its content comes from
                    // common_popup, which must contain b1 and b2.
                    final Dialog dialog1 = new Dialog(context,android.R.style.Theme_Dialog);
                    dialog1.getWindow().getAttributes().windowAnimations = R.style.Theme_AppCompat_Dialog;
                    dialog1.setContentView(R.layout.common_popup);
                    dialog1.findViewById(R.id.b1).setOnClickListener(view1 -> {
                        dialog1.dismiss();
                        // getAdapterPosition is read when b1 is tapped, so it gives the row's
                        // current position rather than its position at bind time.
                        listener.onItemClick(item,getAdapterPosition());
                    });

                    dialog1.findViewById(R.id.b2).setOnClickListener(view1 -> {
                        dialog1.dismiss();
                    });

                    dialog1.show();
                }
            };

        }
    }
    public interface OnItemClickListener{
        void onItemClick(ViewCart item, int position);
    }


    /**
     * Matches by case-insensitive substring of the name in the default locale, so ri keeps Rice,
     * and an empty query restores every snapshot item. usersList1 is cleared and refilled in
     * place, so the caller's list object changes too.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        usersList1.clear();
        if (charText.length() == 0) {
            usersList1.addAll(arraylist1);
        } else {
            for (ViewCart wp : arraylist1) {
                if (wp.getName()
                        .toLowerCase(Locale.getDefault()).contains(charText)) {
                    usersList1.add(wp);

                }
            }
        }
        notifyDataSetChanged();
    }



}
