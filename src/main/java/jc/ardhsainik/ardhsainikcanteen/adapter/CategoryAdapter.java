/*
 * Lists categories with a name and a Picasso-loaded image, and tapping an image starts
 * ItemsActivity with that category's id and name. It also filters by name. The constructor copies
 * the starting list into a full snapshot, and filtering searches that snapshot. The matches then
 * replace the contents of the shown list, which is the same list object the caller passed in.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.cATegories;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.activities.ItemsActivity;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> implements Filterable {
    Context context;
    List<cATegories> listDataFiltered;
   private List<cATegories> listData;
    /**
     * Full copy taken once in the constructor. The shown list is cleared and refilled on every
     * filter pass, so without this copy the items dropped by one search could not come back in the
     * next.
     */
    private ArrayList<cATegories> arraylist;

    public CategoryAdapter(Context context, List<cATegories> listData) {
        this.context = context;
        this.listData = listData;
        this.arraylist = new ArrayList<cATegories>();
        this.arraylist.addAll(listData);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rowlayout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        cATegories listData1 = listData.get(position);
        holder.text.setText(listData.get(position).getName());
        String imageUrl ="https://shop.example/storage/"+listData1.getImage();
        Picasso.get().load(imageUrl).into(holder.img);


        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new-task flag lets this start work when the stored context is not an
                // Activity.
                Intent intent = new Intent(context, ItemsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id",listData1.getId());
                intent.putExtra("name",listData1.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
  @Override
  public  long getItemId(int position) {
        return position;
    }

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<cATegories> fiteredL = new ArrayList<>();
            // A null or empty query brings back every category from the snapshot.
            if (charSequence == null || charSequence.length() == 0) {
                fiteredL.addAll(arraylist);
            } else {
                // Matching is a case-insensitive substring test on the trimmed query: " Rice "
                // becomes "rice" and matches a category named "Basmati Rice".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (cATegories lt : arraylist) {
                    if (lt.getName().toLowerCase().contains(filterPattern)) {
                        fiteredL.add(lt);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = fiteredL;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Filter calls this on the main thread after performFiltering has run on a worker
            // thread, and this is the only place the shown list changes.
            listData.clear();
            listData.addAll((Collection<? extends cATegories>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Holds the name text, image and card found in rowlayout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView text;
        private final ImageView img;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.name);
            img = itemView.findViewById(R.id.image_view);
            cardView = itemView.findViewById(R.id.card);

        }
    }
}
