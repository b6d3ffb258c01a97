/*
 * Adapter that lists product variants in a RecyclerView, showing each variant's name, its price
 * after a rupee sign and its quantity. It holds the caller's list by reference, inflates
 * horizontal_recyclerview rows from the parent's context, and reads the variant at the given
 * position on every bind.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jc.ardhsainik.ardhsainikcanteen.Model.VariantModelId;
import jc.ardhsainik.ardhsainikcanteen.R;

public class HorizontalRecyclerAdapter extends RecyclerView.Adapter<HorizontalRecyclerAdapter.MyViewHolder> {
    ArrayList<VariantModelId> arrayList;
    Context context;

    /**
     * Keeps the caller's list by reference, so later changes to it show after a notify call.
     */
    public HorizontalRecyclerAdapter(Context context, ArrayList<VariantModelId> variantArrayList) {
        this.context = context;
        this.arrayList = variantArrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView variantImage;
        CardView card;
        TextView text;
        TextView text2;
        TextView text3;

        public MyViewHolder(View view) {
            super(view);
            this.variantImage = (ImageView) view.findViewById(R.id.varient);
            this.card = (CardView) view.findViewById(R.id.card);
            this.text = (TextView) view.findViewById(R.id.text);
            this.text2 = (TextView) view.findViewById(R.id.text2);
            this.text3 = (TextView) view.findViewById(R.id.text3);
        }
    }

    public HorizontalRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_recyclerview, parent, false));
    }

    public void onBindViewHolder(HorizontalRecyclerAdapter.MyViewHolder holder, final int position) {
        holder.text.setText(this.arrayList.get(position).getVariantName());
        // getPrice and getQty are turned into text with toString, so a null price or quantity
        // throws NullPointerException during binding.
        holder.text2.setText("₹" + this.arrayList.get(position).getPrice().toString());
        holder.text3.setText(this.arrayList.get(position).getQty().toString());
        holder.card.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
    }

    /**
     * Sized by the caller's list, which must not be null when the RecyclerView asks for the count.
     */
    public int getItemCount() {
        return this.arrayList.size();
    }
}
