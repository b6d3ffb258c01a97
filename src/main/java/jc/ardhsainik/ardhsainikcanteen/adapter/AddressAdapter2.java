/*
 * Lists the saved addresses for choosing one during payment. Each bind builds two strings from the
 * model, the name with phone and the comma-joined address, and the row's click listener captures
 * them together with the row's id and position. A tap writes those three values through
 * SharedprefManager first and only then calls sendData, so the preferences already hold the choice
 * when the activity is told. The context must be a PaymentActivity, or the cast in the listener
 * throws.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.activities.PaymentActivity;

/**
 * Same rows as AddressAdapter, but a tap stores the choice in SharedprefManager and reports the
 * row position to its PaymentActivity's sendData instead of starting an activity.
 */
public class AddressAdapter2 extends RecyclerView.Adapter<AddressAdapter2.ViewHolder>{

    Context context;
    List<AddressData> tests;
    LayoutInflater layoutInflater;
    private ArrayList<AddressData> arraylist;
    private Fragment currentFragment;
    String phone,name1,address,pincode;


    /**
     * The three-argument form also fetches a LayoutInflater; both forms keep tests by reference
     * and copy it into arraylist.
     */
    public AddressAdapter2(Context context, List<AddressData> tests,Fragment currentFragment) {
        this.context = context;
        this.tests = tests;
        this.arraylist = new ArrayList<AddressData>();
        this.arraylist.addAll(tests);
        this.layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }
    public AddressAdapter2(Context context, List<AddressData> tests) {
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
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final AddressData mainRCModel = tests.get(position);

        // These locals shadow the fields of the same names, so the listener reads per-row values
        // fixed at bind time.
        final String name1 = mainRCModel.getFirstname() + " " + mainRCModel.getLastname() + " ," + mainRCModel.getPhone();
        final String address = mainRCModel.getAddress() + "," + mainRCModel.getCity() + "," + mainRCModel.getState() + "," + mainRCModel.getCountry() + "," + mainRCModel.getPincode();
        // Unlike name1 and address, this writes the shared field, which ends up holding the
        // pincode of the last bound row.
        pincode = String.valueOf(mainRCModel.getPincode());

        holder.name.setText(mainRCModel.getFirstname()+ " " + mainRCModel.getLastname() + " " + mainRCModel.getPhone());
        holder.Add.setText(mainRCModel.getAddress() + "," + mainRCModel.getCity() + "," + mainRCModel.getState() + "," + mainRCModel.getCountry() + "," + mainRCModel.getPincode());


        holder.mainrc_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // savebillpin is handed the name-and-phone string, saveadd the joined address and
                // saveaddid the address id as text.
                SharedprefManager.savebillpin(view.getContext(),name1);
                SharedprefManager.saveadd(view.getContext(),address);
                SharedprefManager.saveaddid(view.getContext(),String.valueOf(mainRCModel.getId()));

                ((PaymentActivity) context).sendData(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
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
