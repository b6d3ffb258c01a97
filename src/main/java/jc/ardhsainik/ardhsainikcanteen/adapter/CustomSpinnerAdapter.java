/*
 * Builds spinner rows that show each SpinnerModelClass title, using one method for both the closed
 * view and the drop-down entries. That method inflates spinner_textview only when no view is
 * offered for reuse. It keeps the text view in a holder stored as the row's tag, and on reuse it
 * takes the holder back from the tag before setting the title.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.SpinnerModelClass;
import jc.ardhsainik.ardhsainikcanteen.R;

public class CustomSpinnerAdapter extends ArrayAdapter<SpinnerModelClass> {
    LayoutInflater flater;

    public CustomSpinnerAdapter(Activity context, int resouceId,
                                int textviewId, List<SpinnerModelClass> list) {

        // These ids go to ArrayAdapter, while the rows that rowview inflates come from
        // spinner_textview.
        super(context,resouceId,textviewId, list);
    }

    private View rowview(View convertView,int position){

        SpinnerModelClass rowItem = getItem(position);

        viewHolder holder ;
        View rowview = convertView;
        if (rowview==null) {

            holder = new viewHolder();
            // The inflater is fetched from the adapter's context each time a new row is built.
            flater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowview = flater.inflate(R.layout.spinner_textview, null, false);

            holder.txtTitle = (TextView) rowview.findViewById(R.id.textView1);
            rowview.setTag(holder);
        }else{
            // A reused view carries the holder set when it was inflated, so the text view is not
            // looked up again.
            holder = (viewHolder) rowview.getTag();
        }
        holder.txtTitle.setText(rowItem.getTitle());


        return rowview;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return rowview(convertView,position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView,position);
    }

    private class viewHolder{
        TextView txtTitle;
    }
}
