/*
 * Binds each active order in the given list to a card row showing its order number, amount, status
 * and a shortened creation date. Tapping the row's track icon opens TrackOrder for that order.
 * onCreateViewHolder inflates the row layout, the ViewHolder looks up its views once, and
 * onBindViewHolder fills them from listData, so the list passed in is both what is displayed and
 * the item count.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.ActOrderDetails;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.activities.TrackOrder;

public class ActiveOrderAdapter extends RecyclerView.Adapter<ActiveOrderAdapter.ViewHolder> {
    Context context;
    List<ActOrderDetails> listData;
    int resource;
    LayoutInflater layoutInflater;
    private ArrayList<ActOrderDetails> arraylist;



    int count = 0;

    /**
     * listData is kept by reference and read on every bind and count, while arraylist is a
     * separate copy taken once here that does not follow later changes.
     */
    public ActiveOrderAdapter(Context context, List<ActOrderDetails> listData) {
        this.context = context;
        this.listData = listData;
        arraylist = new ArrayList<ActOrderDetails>();
        this.arraylist.addAll(listData);
        this.layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.activeorder_id, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ActOrderDetails mainRCModel = listData.get(position);


        holder.name.setText(mainRCModel.getOrderNo());
        // Prefixes the amount with a currency sign; getAmount must return a non-null object
        // because toString is called on it.
        holder.price.setText("\u20b9" + mainRCModel.getAmount().toString());
        holder.desc.setText(mainRCModel.getStatus());

        // getCreatedAt must have at least ten characters after trimming, or substring throws.
        // Those ten are read as year-month-day by input and rewritten day-first by output, so
        // keeping the first five characters leaves only the day and month joined by a dash.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");


        // the order date is shown as day and month only
        String oldDate = mainRCModel.getCreatedAt().trim().substring(0,10);
        Date oldParse = null;
        try {
            oldParse = input.parse(oldDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String newDate = output.format(oldParse);
        holder.date.setText(newDate.trim().substring(0,5));

        // Copied into a final local so the click listener captures the id this row was bound with;
        // rebinding the holder installs a new listener with the new id.
        final int id = mainRCModel.getId();

        holder.track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TrackOrder.class);
                // Required because context may be any Context, such as the application, and
                // starting an activity from outside an activity needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("order_id", id);



                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Only the card, the name, desc, price and date text views and the track icon are looked up
     * from the layout; every other field stays null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        public TextView name,desc,price,date;
        public TextView remove;
        public TextView medium,Add,itemamt;

        Button getotp;
        CardView mainrc_layout;
        private RelativeLayout testname,testname1;
        private ImageView img,imageView,detail,track;

        public ViewHolder(View itemView) {
            super(itemView);
            mainrc_layout = (CardView) itemView.findViewById(R.id.lay1);

            name = (TextView) itemView.findViewById(R.id.text);

            desc = (TextView) itemView.findViewById(R.id.desc);
            price = (TextView) itemView.findViewById(R.id.price);
            date = (TextView) itemView.findViewById(R.id.date);
            track = (ImageView) itemView.findViewById(R.id.track);



        }
    }




}
