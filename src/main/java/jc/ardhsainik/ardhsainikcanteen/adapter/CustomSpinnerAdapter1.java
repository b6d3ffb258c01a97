/*
 * Builds spinner rows for billing addresses, using one method for both the closed view and the
 * drop-down list. It inflates spinner_textview2 only when no view is offered for reuse and keeps
 * the text view in a holder stored as the tag. An item with all eight address parts present is
 * shown as a two-line address, and any other item shows the "Select Billing Address" prompt.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.SpinnerModelClass;
import jc.ardhsainik.ardhsainikcanteen.R;

public class CustomSpinnerAdapter1 extends ArrayAdapter<SpinnerModelClass> {
    LayoutInflater flater;

    public CustomSpinnerAdapter1(Context context, int resouceId,
                                 int textviewId, List<SpinnerModelClass> list) {

        // These ids go to ArrayAdapter, but the rows that rowview inflates use spinner_textview2.
        super(context,resouceId,textviewId, list);
    }

    private View rowview(View convertView,int position){

        SpinnerModelClass rowItem = getItem(position);

        viewHolder holder ;
        View rowview = convertView;
        if (rowview==null) {

            holder = new viewHolder();
            flater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowview = flater.inflate(R.layout.spinner_textview2, null, false);

            holder.txtTitle = (TextView) rowview.findViewById(R.id.textView1);
            rowview.setTag(holder);
        }else{
            // A reused view already carries its holder, so the text view is not looked up again.
            holder = (viewHolder) rowview.getTag();
        }

        // A single null part makes the row show the prompt instead of a partial address.
        if(rowItem.getFirstname() != null &&
                rowItem.getLastname() != null &&
                rowItem.getPhone() != null &&
                rowItem.getAddress() != null  &&
                rowItem.getCity() != null &&
                rowItem.getState() != null &&
                rowItem.getCountry() != null &&
                rowItem.getPincode() != null
                ){
           // First name "A", last name "B", phone "9000", address "12 Road", city "Pune", state
           // "MH", country "India" and pincode "411001" give "A B, 9000" on the first line and "12
           // Road Pune, MH India ,411001" on the second.
           String address =rowItem.getFirstname() + " " + rowItem.getLastname() + ", "+ rowItem.getPhone() +"\n"
                    + rowItem.getAddress()+" " +rowItem.getCity()+", "
                   +rowItem.getState()+" "+rowItem.getCountry()+" ,"+rowItem.getPincode() ;

            holder.txtTitle.setText(address);
        }

            else{
            holder.txtTitle.setText("Select Billing Address");
        }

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
        TextView txtTitle,txtTitle2;
    }
}
