/*
 * Shows CourseModal entries as product rows with a quantity stepper, and reads each value from a
 * course-named getter. getCourseTracks gives the title, getCourseDescription the sale price,
 * getCutprice the original price and getCourseName the image path, and courseDescTV is the image
 * view. Tapping the image opens ItemPreview with the model's id. Plus, minus and cart report the
 * model, its id and the quantity to the listener set through setCustomButtonListner, which must be
 * set before those buttons are pressed.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import jc.ardhsainik.ardhsainikcanteen.Model.CourseModal;
import jc.ardhsainik.ardhsainikcanteen.Model.ImageViewTarget;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.activities.ItemPreview;

// on below line we are creating a
// class for our course rv adapter.
public class CourseRVAdapter extends RecyclerView.Adapter<CourseRVAdapter.ViewHolder> {

    // on below line we are creating
    // variables for our array list and context.
    private ArrayList<CourseModal> courseModalArrayList;
    private Context context;
    customButtonListener customListner;
    /**
     * Shared across rows, but each handler first reloads it from that row's amount text, so the
     * text holds the real quantity.
     */
    int count = 1;
    /**
     * sp, discount, dsc and cp are scratch values rewritten on every bind; only the text set from
     * them stays in the row.
     */
    float sp;
    float discount;
    String dsc;
    float cp;
    int id;

    // on below line creating a constructor.
    public CourseRVAdapter(ArrayList<CourseModal> courseModalArrayList, Context context) {
        // The list is kept, not copied, so later changes the caller makes to it show up in
        // positions and in the item count.
        this.courseModalArrayList = courseModalArrayList;
        this.context = context;
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    @NonNull
    @Override
    public CourseRVAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // below line is use to inflate our layout file for our item of recycler view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_rv_item, parent, false);
        return new CourseRVAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseRVAdapter.ViewHolder holder, int position) {
        // on below line, we are getting the data
        // from our course modal class.
        CourseModal modal = courseModalArrayList.get(position);
        // A reused row starts over as its layout does: ADD shown, quantity 1.
        holder.itemamt.setText("1");
        holder.quant.setVisibility(View.VISIBLE);
        holder.add.setVisibility(View.GONE);
        // on below line we are setting the data to our text view.
        holder.courseNameTV.setText(modal.getCourseTracks());


         // Captured by the plus, minus and cart handlers, which run after this bind returns; the
         // image handler reads modal.getId() itself.
         int id = courseModalArrayList.get(position).getId();





        holder.courseDescTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ItemPreview.class);
                // Lets startActivity succeed when the stored context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id",modal.getId());

                context.startActivity(intent);
            }
        });

        holder.Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row's current amount, so 2 becomes 3, is written back and is reported
                // as 3.
                count =Integer.parseInt( holder.itemamt.getText().toString());
                count++;


                holder.itemamt.setText(String.valueOf(count));
                int quantity = Integer.parseInt(holder.itemamt.getText().toString());
                if(String.valueOf(id)!= null){
                    customListner.onButtonClickListner(modal,id,quantity);
                }
            }

        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                count =Integer.parseInt( holder.itemamt.getText().toString());
                // At 1 nothing changes and the listener is not called, which keeps the quantity at
                // 1 or above through this button.
                if(String.valueOf(count).equals("1")){

                    holder.itemamt.setText("1");


                }
                else {
                    count--;
                    holder.itemamt.setText(String.valueOf(count));
                    int quantity = Integer.parseInt(holder.itemamt.getText().toString());
                    customListner.onButtonClickListner(modal,id,quantity);
                }
            }
        });
        holder.cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the add layout in place of the quantity controls and reports the amount
                // currently shown.
                holder.add.setVisibility(View.VISIBLE);
                holder.quant.setVisibility(View.GONE);
                holder.add.setVisibility(View.VISIBLE);
                int quantity = Integer.parseInt( holder.itemamt.getText().toString());
                customListner.onButtonClickListner(modal,id,quantity);
            }
        });
        // Both prices are parsed from text; a non-number throws NumberFormatException and ends the
        // bind before the image below is requested.
        sp = Float.parseFloat(modal.getCourseDescription());
        cp = Float.parseFloat(modal.getCutprice().toString());

        // Share saved off the original price: original 250 and sale 200 give (50/250)*100 = 20.0.
        discount = ((cp - sp) / cp)*100;
        // Cuts to at most two decimals with a US decimal point so parseFloat can read it back,
        // then prints the float again: 33.333 shows as "33.33%" and 20 as "20.0%".
        dsc = String.valueOf(Float.parseFloat(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(discount)));
        holder.off.setText(dsc +"%");
        holder.cutprice.setText("\u20B9" + modal.getCutprice());
        holder.cutprice.setPaintFlags(holder.cutprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The path from getCourseName is appended to the storage base address.
        String imageUrl = "https://shop.example/storage/"+ courseModalArrayList.get(position).getCourseName();
        // Picasso delivers the resized image, or the placeholder on error, to this target, which
        // holds both the image view and the row's loading bar.
        ImageViewTarget customTarget = new ImageViewTarget(holder.courseDescTV, holder.pbLoadingBar);
        Picasso.get().load(imageUrl)
                .resize(180, 250).error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder).into(customTarget);
        // Tags the image with its position, replacing any tag left from an earlier bind of this
        // reused row.
        holder.courseDescTV.setTag(position);
        // The sale price text is shown as it is, without the rupee sign that the struck-through
        // price gets.
        holder.courseTracksTV.setText(modal.getCourseDescription());

    }

    @Override
    public int getItemCount() {
        // on below line we are returning the
        // size of our list array.
        return courseModalArrayList.size();
    }

    // on below line we are creating a class for our view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        // on below line creating variables for our views.
        private TextView courseNameTV,cutprice,Add,itemamt,cart,remove,off;
        ImageView courseDescTV;
        private TextView courseTracksTV;
        ProgressBar pbLoadingBar;
        /**
         * quant holds the quantity stepper and add is the layout shown after the cart button; each
         * bind shows quant and hides add.
         */
        LinearLayout quant,add;

        // on below line creating a constructor for our view holder.
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            courseNameTV = itemView.findViewById(R.id.idTVCourseName);
            pbLoadingBar = itemView.findViewById(R.id.pb_loading_bar);
            cutprice = itemView.findViewById(R.id.cutprice);

            Add = itemView.findViewById(R.id.add_item);
            quant =itemView.findViewById(R.id.quant);
            add = itemView.findViewById(R.id.add);
            itemamt= itemView.findViewById(R.id.iteam_amount);
            cart = itemView.findViewById(R.id.cart);
            remove = itemView.findViewById(R.id.remove_item);
            off = itemView.findViewById(R.id.off);


            courseDescTV = itemView.findViewById(R.id.idTVCourseDescription);
            courseTracksTV = itemView.findViewById(R.id.idTVCourseTracks);

        }
    }

    /**
     * Called with the row's model, the id captured at bind and the quantity read back from the row
     * text.
     */
    public interface customButtonListener {
        public void onButtonClickListner(CourseModal value, int id, int quantity);
    }
}
