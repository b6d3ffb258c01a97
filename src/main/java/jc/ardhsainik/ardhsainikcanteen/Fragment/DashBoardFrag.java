/*
 * Builds the canteen dashboard screen with two lists. The top list first shows the user's
 * buy-again items from a server request and falls back to a general item request in a two-column
 * grid when that list comes back empty. The bottom list shows records read from the local
 * DBHandler. Buttons switch each list between a horizontal row and a grid layout. Add-to-cart taps
 * from the three row adapters come back to this fragment, which sends them to the server for the
 * stored user. A nested adapter draws a fuller item card with an image slider, an expandable
 * description, a discount, a quantity stepper and a link to CartActivity.
 */
package jc.ardhsainik.ardhsainikcanteen.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jc.ardhsainik.ardhsainikcanteen.Model.BuyAgainDetails;
import jc.ardhsainik.ardhsainikcanteen.Model.BuyAgainResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.CartResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.CourseModal;
import jc.ardhsainik.ardhsainikcanteen.Model.Item;
import jc.ardhsainik.ardhsainikcanteen.Model.ItemDetails;
import jc.ardhsainik.ardhsainikcanteen.Model.ItemResponse;
import jc.ardhsainik.ardhsainikcanteen.Model.SharedprefManager;
import jc.ardhsainik.ardhsainikcanteen.Model.SliderAdapter;
import jc.ardhsainik.ardhsainikcanteen.Model.SliderUtils;
import jc.ardhsainik.ardhsainikcanteen.Model.VariantModelId;
import jc.ardhsainik.ardhsainikcanteen.Model.WishListitemdetails;
import jc.ardhsainik.ardhsainikcanteen.Model.cATegories;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.Util.Calls;
import jc.ardhsainik.ardhsainikcanteen.activities.CartActivity;
import jc.ardhsainik.ardhsainikcanteen.adapter.BuyAdainAdapter;
import jc.ardhsainik.ardhsainikcanteen.adapter.CourseRVAdapter;
import jc.ardhsainik.ardhsainikcanteen.adapter.DBHandler;
import jc.ardhsainik.ardhsainikcanteen.adapter.HorizontalRecyclerAdapter;
import jc.ardhsainik.ardhsainikcanteen.adapter.ItemAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment implements all three adapter listener interfaces so each list can hand its
 * add-to-cart taps back here; the three handlers send the same server call and differ only in the
 * row type they receive.
 */
public class DashBoardFrag extends Fragment implements BuyAdainAdapter.customButtonListener, ItemAdapter.customButtonListener,CourseRVAdapter.customButtonListener {
    Button seeall, less, seeall2, less2;
    VaritiesAdapter2 varitiesAdapter;
    LinearLayout invisible, visible, invisible2, visible2;
    LinearLayoutManager HorizontalLayout;
    BuyAdainAdapter adapter;
    ItemAdapter itemAdapter;
    /**
     * user_id is read from SharedprefManager in onCreateView and sent with the buy-again and
     * add-to-cart requests.
     */
    int id,user_id;
    private CourseRVAdapter courseRVAdapter;
    /**
     * Replaced in onCreateView by the records DBHandler.readCourses returns, which feed the bottom
     * list.
     */
    private ArrayList<CourseModal> courseModalArrayList = new ArrayList<>();

    RecyclerView recyclerView, recyclerView2;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    private ArrayList<Item> testitem;
    /**
     * Holds the buy-again rows from the last response that had an item list; getData1 returns this
     * field.
     */
    private List<BuyAgainDetails> tests3 = new ArrayList<>();
    List<ItemDetails> tests = new ArrayList<>();
    ArrayList<BuyAgainDetails> source = new ArrayList<>();
    private List<cATegories> listDataList = new ArrayList<>();
    private Handler handler;
    /**
     * Created and shown in onCreateView before any request is queued, so it covers the wait for
     * the buy-again response.
     */
    private ProgressDialog dialog;
    private DBHandler dbHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);
        seeall = view.findViewById(R.id.all);
        less2 = view.findViewById(R.id.less2);
        seeall2 = view.findViewById(R.id.all2);
        less = view.findViewById(R.id.less);
        listDataList = new ArrayList<>();

        FirebaseApp.initializeApp(getActivity());

        handler = new Handler();
        dialog = new ProgressDialog(getContext(),android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        dialog.setMessage("please wait...");
        // Dismissed inside getData1 when the buy-again request ends.
        dialog.show();

        visible = view.findViewById(R.id.visible);
        invisible = view.findViewById(R.id.invisible);
        visible2 = view.findViewById(R.id.visible2);
        invisible2 = view.findViewById(R.id.invisible2);
        recyclerView2 = (RecyclerView) view.findViewById(R.id.recyclerview2);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Must be loaded before getData1 runs, because the request is built from this field at the
        // moment it is queued.
        user_id = SharedprefManager.loadId(getContext());

        // This only queues the request; the rest of onCreateView runs before any response, so the
        // layout managers set below are already in place when the response sets an adapter on
        // recyclerView.
        getData1();
        RecyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(RecyclerViewLayoutManager);
        courseModalArrayList = new ArrayList<>();

        dbHandler = new DBHandler(getActivity());
        // The list read here is handed to the adapter, which reports its taps back through the
        // CourseModal overload of onButtonClickListner.
        courseModalArrayList = dbHandler.readCourses();
        courseRVAdapter = new CourseRVAdapter(courseModalArrayList, getActivity());
        courseRVAdapter.setCustomButtonListner(this);

        // This manager stays on recyclerView only until the horizontal manager below replaces it,
        // which frees it for recyclerView2; a RecyclerView rejects a layout manager that is still
        // attached to another one.
        RecyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(RecyclerViewLayoutManager);

        HorizontalLayout
                = new LinearLayoutManager(
                getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false);
        // The top list starts as a horizontal row; HorizontalLayout is kept in a field so the less
        // button can put the same instance back.
        recyclerView.setLayoutManager(HorizontalLayout);

        recyclerView2.setHasFixedSize(false);
        recyclerView2.setLayoutManager(RecyclerViewLayoutManager);

        // Each setLayoutManager call on recyclerView2 replaces the previous one, so the vertical
        // LinearLayoutManager set last is the one in effect when the view first appears, with
        // courseRVAdapter as its adapter.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.setAdapter(courseRVAdapter);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(
                getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView2.setLayoutManager(layoutManager);

        recyclerView2.setHasFixedSize(false);
        recyclerView2.setLayoutManager(RecyclerViewLayoutManager);


        recyclerView2.setAdapter(courseRVAdapter);

        // Switches the top list to a two-column grid and swaps the two button groups so the less
        // button becomes reachable.
        seeall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gridview
                GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
                recyclerView.setLayoutManager(linearLayoutManager);
                visible.setVisibility(View.GONE);
                invisible.setVisibility(View.VISIBLE);
            }
        });
        // Reattaching HorizontalLayout works because the grid set by seeall took its place,
        // leaving it detached from every RecyclerView.
        less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setLayoutManager(HorizontalLayout);
                invisible.setVisibility(View.GONE);
                visible.setVisibility(View.VISIBLE);
            }
        });
        // Puts the bottom list into one horizontal row and swaps the visible2 and invisible2
        // groups.
        seeall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView2.setLayoutManager(linearLayoutManager);
                recyclerView2.setHasFixedSize(false);
                recyclerView2.setLayoutManager(linearLayoutManager);
                visible2.setVisibility(View.GONE);
                invisible2.setVisibility(View.VISIBLE);
            }
        });


        // The first manager set here is replaced at once by a new two-column grid, which is what
        // the bottom list ends up with.
        less2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView2.setLayoutManager(RecyclerViewLayoutManager);
                GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
                recyclerView2.setLayoutManager(linearLayoutManager);
                invisible2.setVisibility(View.GONE);
                visible2.setVisibility(View.VISIBLE);
            }
        });



        return view;
    }

    /**
     * Queues the buy-again request for user_id and returns at once. The returned list is whatever
     * tests3 holds at queue time; the response replaces the field later on the main thread through
     * the Retrofit callback.
     */
    public List<BuyAgainDetails> getData1() {
        Calls.buyAgain(user_id).enqueue(new Callback<BuyAgainResponse>() {
            @Override
            public void onResponse(Call<BuyAgainResponse> call, Response<BuyAgainResponse> response) {
                // After the user has left the dashboard there is no activity to show anything in.
                if (getActivity() == null) return;
                dialog.dismiss();
                // A response with an error status leaves the list and adapter as they were; the
                // dialog is still dismissed.
                if (response.isSuccessful()) {


                    if (response.body() != null && response.body().getItem() != null) {
                        tests3 = new ArrayList<>();
                        tests3 = response.body().getItem();
                        // Each usable response builds a new adapter over the new list and
                        // registers this fragment for its add-to-cart taps.
                        adapter = new BuyAdainAdapter(getContext(), tests3);
                        adapter.setCustomButtonListner(DashBoardFrag.this);
                        recyclerView.setAdapter(adapter);
                        // nothing bought yet: show the regular item list instead
                        if (tests3.size() == 0){
                            // getitem later sets its own adapter and a grid layout on the same
                            // recyclerView, overriding the horizontal row set in onCreateView.
                            getitem();
                        }
                    } else {
                        // A missing body or a missing item list shows a toast and keeps the
                        // previous tests3.
                        Toast.makeText(getActivity(), "empty", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BuyAgainResponse> call, Throwable error) {
                if (getActivity() == null) return;
                dialog.dismiss();
                Log.e("error msg", error.getMessage());
            }
        });
        return tests3;
    }

    /**
     * Queues an item request with the fixed argument 6 and returns tests as it stands at queue
     * time. Its response fills the top list when the buy-again list is empty.
     */
    public List<ItemDetails> getitem(){
        Calls.getItem(6).enqueue(new Callback<ItemResponse>() {
            @Override
            public void onResponse(Call<ItemResponse> call, Response<ItemResponse> response) {
                if (getActivity() == null) return;
                if (response.isSuccessful()){
                    // The whole body is logged as JSON before the null check below, so a null body
                    // is logged as well.
                    Log.d("ImageLikeSuccess", new Gson().toJson(response.body()));
                    // The field is reset before the null check, so a successful response without
                    // items leaves tests empty rather than holding older data.
                    tests = new ArrayList<>();
                    if (response.body() != null && response.body().getItems() != null){
                        tests = response.body().getItems();
                        Log.d("id pack",new Gson().toJson(response.body()));

                        itemAdapter = new ItemAdapter(getActivity(),tests);
                        itemAdapter.setCustomButtonListner(DashBoardFrag.this);
                        // The fallback items are shown in two columns whatever layout the see-all
                        // buttons chose before.
                        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(itemAdapter);
                    }else {
                        Toast.makeText(getActivity(), "empty", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<ItemResponse> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return tests;
    }

    /**
     * Sends user_id, the row's id and the chosen quantity as strings to the add-cart call and
     * toasts the server's message when the status is successful.
     */
    @Override
    public void onButtonClickListner(BuyAgainDetails imageLike, int id,int quantity) {
        Calls.addCart(String.valueOf(user_id), String.valueOf(id), String.valueOf(quantity)).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (getActivity() == null) return;
                if (response.isSuccessful()){
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same add-cart request as the buy-again handler, for rows of the item list shown by getitem.
     */
    @Override
    public void onButtonClickListner(ItemDetails imageLike, int id,int quantity) {
        Calls.addCart(String.valueOf(user_id), String.valueOf(id), String.valueOf(quantity)).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (getActivity() == null) return;
                if (response.isSuccessful()){
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same add-cart request again, for rows of the locally stored list in the bottom RecyclerView.
     */
    @Override
    public void onButtonClickListner(CourseModal imageLike, int id,int quantity) {
        Calls.addCart(String.valueOf(user_id), String.valueOf(id), String.valueOf(quantity)).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if (getActivity() == null) return;
                if (response.isSuccessful()){
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

//manual adapter
    static class VaritiesAdapter2 extends RecyclerView.Adapter<VaritiesAdapter2.ViewHolder> {
        /**
         * VaritiesAdapter2 binds each Item into a variety card. Its fields are shared by every row
         * it binds, so a value written while handling one row stays visible to the others.
         */
        LayoutInflater layoutInflater;
        List<WishListitemdetails> movieList;
        Context context;
        /**
         * Price times quantity of the row tapped last, e.g. price 120 and quantity 3 give 360;
         * each tap overwrites it whatever row it came from.
         */
        int onetypeprice;
        private ArrayList<Item> usersList;
        int count = 1;
        /**
         * The list that is drawn and counted; the constructor stores the caller's list here, so
         * getItemCount follows that list.
         */
        private ArrayList<Item> arraylist = new ArrayList<>();
        ArrayList<VariantModelId> testsv;
        HorizontalRecyclerAdapter recyclerAdapter;
        /**
         * Null until setCustomButtonListner is called, and the favourite button calls it, so the
         * listener has to be set before a row can be favourited.
         */
        customButtonListener customListner;
        List<SliderUtils> sliderImg = new ArrayList<>();
        int overallPrice;
        float cp,sp,discount;
        String dsc;

        /**
         * Lets the owner learn which Item and id were marked as favourite.
         */
        public interface customButtonListener {
            public void onButtonClickListner(Item imageLike, int id);
        }

        public void setCustomButtonListner(customButtonListener listener) {
            this.customListner = listener;
        }

        public VaritiesAdapter2(Context context, ArrayList<Item> movieList) {
            this.context = context;
            this.arraylist = movieList;
        }


        @NonNull
        @Override
        public VaritiesAdapter2.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.variety, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull VaritiesAdapter2.ViewHolder holder, int position) {

            // Binding rebuilds everything for the row: slider pages, description, prices, variants
            // and every click listener, since a recycled holder may still carry views set for
            // another item.
            final Item mainRCModel = arraylist.get(position);
            final int item_id = mainRCModel.getId();
            String url1 = "https://cdn.example/storage/" + arraylist.get(position).getImage();
            String url2 = "https://cdn.example/storage/" + arraylist.get(position).getImage1();
            String url3 = "https://cdn.example/storage/" + arraylist.get(position).getImage2();
            String url4 = "https://cdn.example/storage/" + arraylist.get(position).getImage3();
            String url5 = "https://cdn.example/storage/" + arraylist.get(position).getImage4();
            sliderImg = new ArrayList<>();
            String[] url = {url1,url2,url3,url4,url5};
            // Builds one slider page per image field the item has, so a row shows from zero to
            // five pages.
            for( int i=0; i<url.length; i++){
                // skip images the item does not have
                if (!url[i].endsWith("/storage/null")){
                    // Concatenating a null image field gives text ending in "null", which the
                    // check above catches; an item with only image and image1 set gets two pages.
                    SliderUtils sliderUtils = new SliderUtils();
                    sliderUtils.setSliderImageUrl(url[i]);
                    sliderImg.add(sliderUtils);
                }
            }
            SliderAdapter sliderAdapter = new SliderAdapter(context, sliderImg);
            holder.viewPager.setAdapter(sliderAdapter);

            holder.name.setText(mainRCModel.getName());
            // Descriptions over 150 characters are cut; a 200-character text becomes 150
            // characters plus "..." (153 characters), and the "View More" link covers characters
            // 153 to 162.
            if (mainRCModel.getDescription().length() > 150) {
                String text = mainRCModel.getDescription().substring(0, 150) + "...";
                String fulltext = mainRCModel.getDescription();               //text for show more
                SpannableString ss = new SpannableString(text + "View More");

                // Tapping View More shows the full text followed by "Show Less"; Show Less puts
                // the same shortened ss back, so the row toggles between the two texts without
                // rebuilding them.
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        SpannableString string = new SpannableString(fulltext + "Show Less");

                        string.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                                holder.desc.setText(ss);
                                // A ClickableSpan only receives taps when the TextView uses
                                // LinkMovementMethod, so this is set after every setText that
                                // carries a link.
                                holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        }, fulltext.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        string.setSpan(new ForegroundColorSpan(Color.BLUE), fulltext.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.desc.setText(string);
                        holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }, text.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.BLUE), text.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.desc.setText(ss);
                holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.desc.setText(mainRCModel.getDescription());
            }


            // Opening the cart panel shows the add layout, hides the quantity layout and
            // recomputes onetypeprice from the quantity shown in this row.
            holder.cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.add.setVisibility(View.VISIBLE);
                    holder.quant.setVisibility(View.GONE);
                    holder.add.setVisibility(View.VISIBLE);
                    int qantityeach=Integer.parseInt(holder.itemamt.getText().toString());
                    onetypeprice = Integer.parseInt(String.valueOf(mainRCModel.getPrice()))*Integer.parseInt(String.valueOf(qantityeach));

                }
            });


            final int id = mainRCModel.getId();
            // The label after "MRP" shows the sale price, while the struck-through cutprice shows
            // getPrice.
            holder.price.setText("MRP  \u20b9"+mainRCModel.getSalePrice().toString());
            sp =Float.parseFloat(arraylist.get(position).getSalePrice().toString());
            cp =Float.parseFloat(String.valueOf(arraylist.get(position).getPrice()));

            holder.cutprice.setText("\u20b9"+arraylist.get(position).getPrice());
            holder.cutprice.setPaintFlags(holder.cutprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Percentage off the full price, e.g. price 200 and sale price 150 give (50 / 200) *
            // 100 = 25.0.
            discount=((cp-sp)/cp)*100;

            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            // "#.##" keeps at most two decimals, e.g. 12.3456 becomes "12.35". The formatted text
            // is parsed again with Float.parseFloat, which accepts only a dot as decimal
            // separator, so it is formatted with a dot whatever the device's locale.
            dsc = String.valueOf(Float.parseFloat(df.format(discount)));
            // Continuing that example, 25.0 is formatted as "25", parsed back to 25.0 and printed
            // by String.valueOf as "25.0", so the label reads "25.0%off".
            holder.off.setText(dsc+"%off");



            // Each item's variants get their own horizontal list with a new adapter on every bind.
            HorizontalRecyclerAdapter adapter = new HorizontalRecyclerAdapter(context, arraylist.get(position).getVariant());
            LinearLayoutManager recyclerViewLayoutManager
                    = new LinearLayoutManager(context.getApplicationContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false);
            holder.recyclerView.setLayoutManager(recyclerViewLayoutManager);
            holder.recyclerView.setAdapter(adapter);


            holder.Add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // count is shared by every row, so each step starts from the row's own number.
                    count = Integer.parseInt(holder.itemamt.getText().toString()) + 1;
                    holder.itemamt.setText(String.valueOf(count));
                    // The row total tracks the new quantity, e.g. price 50 stepped to 4 gives 200.
                    onetypeprice = Integer.parseInt(String.valueOf(mainRCModel.getPrice()))*Integer.parseInt(String.valueOf(count));

                }
            });

            // The quantity stops at zero; at zero the text is set to "0" again and onetypeprice
            // keeps its last value.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count = Integer.parseInt(holder.itemamt.getText().toString());
                    if (String.valueOf(count).equals("0")) {
                        holder.itemamt.setText("0");
                    } else {
                        count--;
                        holder.itemamt.setText(String.valueOf(count));
                        onetypeprice = Integer.parseInt(String.valueOf(mainRCModel.getPrice()))*Integer.parseInt(String.valueOf(count));
                    }
                }
            });
            overallPrice+=onetypeprice;
            holder.getotp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context may not be an Activity, and starting an activity from a context
                    // that is not one needs FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent(context, CartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", id);
                    // The extras carry this row's quantity and its price at the moment of the tap.
                    count = Integer.parseInt(holder.itemamt.getText().toString());
                    onetypeprice = Integer.parseInt(String.valueOf(mainRCModel.getPrice()))*count;
                    intent.putExtra("amt", count);
                    intent.putExtra("itemized",onetypeprice);
                    context.startActivity(intent);
                }

            });

            holder.fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mutate gives this row's heart its own drawable state, so the red tint does
                    // not spread to other views drawn from the same resource.
                    DrawableCompat.setTint(holder.fav.getDrawable().mutate(), ContextCompat.getColor(context,R.color.Red));
                    // The listener decides what favouriting does; the adapter only tints the
                    // heart.
                    customListner.onButtonClickListner(mainRCModel, item_id);
                }
            });




        }

        @Override
        public int getItemCount() {
            // One card per entry in arraylist; an empty list draws nothing.
            return arraylist.size();
        }

        /**
         * Views are found once per inflated card and reused as RecyclerView recycles the holder
         * for other positions.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private ViewPager viewPager;
            private RelativeLayout testname, testname1;
            public TextView name, desc, price, off, cart, Add, remove, itemamt,cutprice;
            CardView mainrc_layout;
            private ImageView img, imageView, fav;
            TextView getotp;
            LinearLayout add, quant;
            RecyclerView recyclerView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                quant = itemView.findViewById(R.id.quant);
                add = itemView.findViewById(R.id.add);
                cart = itemView.findViewById(R.id.cart);
                name = itemView.findViewById(R.id.text);
                desc = itemView.findViewById(R.id.desc);
                mainrc_layout = itemView.findViewById(R.id.lay);
                img = itemView.findViewById(R.id.img);
                fav = itemView.findViewById(R.id.fav);
                off = itemView.findViewById(R.id.off);
                price = itemView.findViewById(R.id.price);
                Add = itemView.findViewById(R.id.add_item);
                remove = itemView.findViewById(R.id.remove_item);
                itemamt = itemView.findViewById(R.id.iteam_amount);
                getotp = itemView.findViewById(R.id.getotp);
                recyclerView = itemView.findViewById(R.id.recycle);
                viewPager = itemView.findViewById(R.id.viewPage);
                cutprice = itemView.findViewById(R.id.cutprice);
            }
        }

    }

}
