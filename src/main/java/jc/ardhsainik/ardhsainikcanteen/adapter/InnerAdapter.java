/*
 * Adapter that shows one variants row per entry, reading each variant's name from the list it was
 * given, without copying it.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.VariantModelId;
import jc.ardhsainik.ardhsainikcanteen.R;

public class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.MyViewHolder> {
    private final Context context;
    private final List<VariantModelId> innerRCModelList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.name);
            this.image = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    public InnerAdapter(Context context, List<VariantModelId> innerRCModelList) {
        this.context = context;
        this.innerRCModelList = innerRCModelList;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.variants, parent, false));
    }

    /**
     * Only the name is set; the row's image view is looked up but not filled here.
     */
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VariantModelId model = this.innerRCModelList.get(position);
        holder.name.setText(model.getVariantName());
    }

    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called while the list is null.
        if (this.innerRCModelList == null) {
            return 0;
        }
        return this.innerRCModelList.size();
    }
}
