/*
 * Shows a user's orders in a RecyclerView, each row with the order number, amount, status and a
 * day-month date taken from the creation time. Details and track taps start OrderDetail_Activity
 * or TrackOrder with the order's id as "order_id". The invoice tap passes the whole order to
 * customButtonListener, so setCustomButtonListner must be called before that view is tapped.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import jc.ardhsainik.ardhsainikcanteen.Model.UserOrderDetails;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.activities.OrderDetail_Activity;
import jc.ardhsainik.ardhsainikcanteen.activities.TrackOrder;

public class UserOrderAdapter extends RecyclerView.Adapter<UserOrderAdapter.ViewHolder> {

    Context context;
    customButtonListener customListner;
    int count = 0;
    int resource;
    List<UserOrderDetails> listData;
    LayoutInflater layoutInflater;
    private ArrayList<UserOrderDetails> arraylist;
    /**
     * Keeps listData by reference for binding and counting, while arraylist receives the elements
     * present now. The context must be non-null because the inflater and each row's activity
     * starts use it.
     */
    public UserOrderAdapter(Context context, List<UserOrderDetails> listData) {
        this.context = context;
        this.listData = listData;
        this.arraylist = new ArrayList<UserOrderDetails>();
        this.arraylist.addAll(this.listData);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates R.layout.order_id from the adapter's context for every new holder.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.order_id, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final UserOrderDetails mainRCModel = listData.get(position);
                holder.name.setText(mainRCModel.getOrderNo());
        holder.price.setText("₹"+String.valueOf(mainRCModel.getAmount()));
        holder.desc.setText(mainRCModel.getStatus());
        // New formatters are built on each bind, reading the creation time as year-month-day and
        // writing day-month-year.
        final DateFormat dfinput = new SimpleDateFormat("yyyy-MM-dd");
        final DateFormat dfoutput = new SimpleDateFormat("dd-MM-yyyy");
        // Takes the first ten characters of createdAt's text, the yyyy-MM-dd part. A string
        // shorter than ten characters makes substring throw.
        final String strDate = mainRCModel.getCreatedAt().toString().substring(0,10).trim();
        Date date = null;
        // A parse failure is only logged here. The requireNonNull just below then throws
        // NullPointerException, so the bind fails for that row.
        try {
            date = dfinput.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Objects.requireNonNull(date);
        final Date myDate = date;
        final String newDateStr = dfoutput.format(date);
        // The dd-MM-yyyy result is cut to its first five characters, leaving only day and month.
        holder.date.setText(newDateStr.trim().substring(0,5));
        // The id is captured once and shared by the details and track handlers, so both start
        // their screens for the same order.
        int id = mainRCModel.getId();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an Activity. The
        // receiving screen reads the id from the "order_id" extra.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetail_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("order_id", id);
                context.startActivity(intent);
            }
        });
        holder.track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TrackOrder.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("order_id", id);
                context.startActivity(intent);
            }
        });

        // The invoice view hands the full order object to the host, not just its id. A listener
        // never set leads to a NullPointerException on tap.
        holder.email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customListner.onButtonClickListner(mainRCModel);
            }
        });
    }
    @Override
    public int getItemCount() {
        return listData.size();
    }
    /**
     * Looks up a row's views once. name is bound to R.id.text, and email holds the R.id.invoice
     * view that triggers the listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @SuppressLint("ResourceType")
        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            mainrc_layout = itemView.findViewById(R.id.lay1);
            name = (TextView) itemView.findViewById(R.id.text);
            desc = (TextView) itemView.findViewById(R.id.desc);
            price = (TextView) itemView.findViewById(R.id.price);
            detail = itemView.findViewById(R.id.detail);
            date = itemView.findViewById(R.id.date);
            track = itemView.findViewById(R.id.track);
            email = itemView.findViewById(R.id.invoice);
        }
        public TextView name;
        public TextView price;
        public TextView desc;
        public TextView itemamt;
        public TextView remove,Add,medium,date;
        Button getotp;
        CardView mainrc_layout;
        private ImageView imageView,img,detail,email,track;
        private RelativeLayout testname,testname1;
        RecyclerView recyclerView;
    }
    /**
     * Implemented by the host to act on an order when its invoice view is tapped.
     */
    public interface customButtonListener {
        void onButtonClickListner(UserOrderDetails mainRCModel);
    }
    private void mailinvoice(String order_id){
    }
}
