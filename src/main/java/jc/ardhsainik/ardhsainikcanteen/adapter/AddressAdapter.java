/*
 * Lists the saved addresses, each row showing the name with phone and the address parts joined by
 * commas. Tapping a row opens PaymentActivity with that address passed as string extras.
 * onBindViewHolder builds the row text from tests and installs a click listener that captures the
 * row's model, so the intent always carries the values of the row that was tapped.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.AddressData;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.activities.PaymentActivity;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder>{

    Context context;
    List<AddressData> tests;
    LayoutInflater layoutInflater;
    private ArrayList<AddressData> arraylist;
    private Fragment currentFragment;
    String name1,address,pincode,phone;


    /**
     * tests is kept by reference as the displayed list; arraylist is a one-time copy.
     */
    public AddressAdapter(Context context, List<AddressData> tests) {
        this.context = context;
        this.tests = tests;
        this.arraylist = new ArrayList<AddressData>();
        this.arraylist.addAll(tests);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_address_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AddressData mainRCModel = tests.get(position);

        holder.name.setText(mainRCModel.getFirstname()+ " " + mainRCModel.getLastname() + " " + mainRCModel.getPhone());
        // Joins address, city, state, country and pincode with bare commas and no spaces, the same
        // string the intent carries as address.
        holder.Add.setText(mainRCModel.getAddress() + "," + mainRCModel.getCity() + "," + mainRCModel.getState() + "," + mainRCModel.getCountry() + "," + mainRCModel.getPincode());


        holder.mainrc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The name extra puts a space and a comma before the phone, unlike the row text,
                // which uses a single space. The fields name1, address and pincode are overwritten
                // by each tap.
                name1 = mainRCModel.getFirstname() + " " + mainRCModel.getLastname() + " ," + mainRCModel.getPhone();
                address = mainRCModel.getAddress() + "," + mainRCModel.getCity() + "," + mainRCModel.getState() + "," + mainRCModel.getCountry() + "," + mainRCModel.getPincode();
                pincode = String.valueOf(mainRCModel.getPincode());


                Intent intent = new Intent(context, PaymentActivity.class);

                intent.putExtra("name", name1);
                intent.putExtra("phno", String.valueOf(mainRCModel.getPhone()));
                intent.putExtra("address", mainRCModel.getAddress() + "," + mainRCModel.getCity() + "," + mainRCModel.getState() + "," + mainRCModel.getCountry() + "," + mainRCModel.getPincode());
                intent.putExtra("pincode", String.valueOf(mainRCModel.getPincode()));
                // Every extra is passed as a String, including the phone, pincode and id, which
                // are converted with String.valueOf.
                intent.putExtra("id",String.valueOf(mainRCModel.getId()));
                // setFlags replaces any other flags with the new-task flag, which is required when
                // context is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });




    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView Add;
        CardView mainrc_layout;


        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            mainrc_layout = (CardView) itemView.findViewById(R.id.mainrc_layout);
            Add = (TextView) itemView.findViewById(R.id.address);


        }
    }
}
