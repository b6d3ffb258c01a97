/*
 * Shows a list of promo offers in which each row's name is drawn as asterisks, and tapping the
 * row's cart button copies the real name to the clipboard. getView binds a row from listData,
 * masks its text with AsteriskPasswordTransformationMethod and wires the button. The click stores
 * the offer's amount through SharedprefManager and shows a toast. The masking only changes what is
 * drawn, so the TextView's text stays the real code and that is what gets copied.
 */
package jc.ardhsainik.ardhsainikcanteen.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.OfferDetails;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.R;

/**
 * Rows come straight from listData, so getCount follows whatever list the caller passed in, while
 * arraylist holds a separate snapshot taken at construction.
 */
public class OfferAdapter extends BaseAdapter {
    Context context;
    int count = 1;
    int resource;
    List<OfferDetails> listData;
    LayoutInflater layoutInflater;
    customButtonListener customListner;
    LinearLayout offer;
    private List<OfferDetails> heroList;
    private ArrayList<OfferDetails> arraylist;
    private ArrayList<OfferDetails> arraylist1;
    ClipboardManager clipboardManager;
    private ClipData myClip;
    float cp,sp,discount;
    String dsc;
    List<OfferDetails> usersList2;

    public interface customButtonListener {
        public void onButtonClickListner(OfferAdapter adapter, int position, int id);
    }

    public OfferAdapter() {

    }

    /**
     * listData is kept by reference, so later changes to it appear once the list is refreshed,
     * while arraylist gets the elements present now. The context must be non-null because the
     * inflater is fetched from it here.
     */
    public OfferAdapter(Context context, int resource, List<OfferDetails> listData) {
        this.context = context;
        this.resource = resource;
        this.listData = listData;
        this.arraylist = new ArrayList<OfferDetails>();
        this.arraylist.addAll(this.listData);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    @Override
    public int getCount() {
        return listData.size();
    }


    @Override
    public Object getItem(int position) {
        OfferDetails offerDetails = listData.get(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.offer_items, parent, false);
        }
        TextView text = (TextView) view.findViewById(R.id.name);
        ImageButton cart = view.findViewById(R.id.cart);
        text.setText(listData.get(position).getName());
        // A new transformation is made on each bind. With it, a code such as SAVE10 draws as six
        // asterisks, while getText still returns SAVE10.
        text.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        // Setting the listener on each bind replaces the one left from the row's earlier position,
        // so the captured position matches the row now shown.
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // getText gives the untransformed text, not the asterisks, so the clipboard
                // receives the actual name.
                String copy= text.getText().toString();
                myClip = ClipData.newPlainText("text", copy);
                clipboardManager.setPrimaryClip(myClip);
                // Saves the tapped offer's amount as text through String.valueOf, e.g. an amount
                // of 50 is stored as "50".
                SharedprefManager.saveamount(context.getApplicationContext(), String.valueOf(listData.get(position).getAmount()));
                Toast.makeText(context.getApplicationContext(), "Promo Code Copied", Toast.LENGTH_SHORT).show();
            }
        });
        int id = listData.get(position).getId();

        return view;
    }

    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        /**
         * Presents the source with its own length but reads every character as '*', so the drawn
         * text keeps the width of the real code without showing it.
         */
        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;
            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }
            public char charAt(int index) {
                return '*'; // This is the important part
            }
            public int length() {
                return mSource.length(); // Return default
            }
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }
}
