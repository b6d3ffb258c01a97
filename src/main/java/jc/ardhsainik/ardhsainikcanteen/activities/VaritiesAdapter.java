/*
 * A RecyclerView adapter that shows each Item as a product card. Each card has an image slider, a
 * description that can be expanded, the sale price against the struck-out list price with the
 * discount percentage, and a horizontal strip of variants. Quantity is kept as the text of the
 * amount field: the plus and minus buttons change it, and the cart and order buttons read it back
 * to work out onetypeprice. The favourite button reports to the customButtonListener set through
 * setCustomButtonListner. The share button sends the item's web link through the system chooser.
 */
package jc.ardhsainik.ardhsainikcanteen.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jc.ardhsainik.ardhsainikcanteen.Model.Item;
import jc.ardhsainik.ardhsainikcanteen.Model.SliderAdapter;
import jc.ardhsainik.ardhsainikcanteen.Model.SliderUtils;
import jc.ardhsainik.ardhsainikcanteen.Model.VariantModelId;
import jc.ardhsainik.ardhsainikcanteen.Model.WishListitemdetails;
import jc.ardhsainik.ardhsainikcanteen.R;
import jc.ardhsainik.ardhsainikcanteen.adapter.GetWishlist;
import jc.ardhsainik.ardhsainikcanteen.adapter.HorizontalRecyclerAdapter;

/**
 * Quantity-related results are kept in adapter-wide fields, so every bound card writes to the same
 * count, onetypeprice and overallPrice.
 */
class VaritiesAdapter extends RecyclerView.Adapter<VaritiesAdapter.ViewHolder> {
    customButtonListener customListner;
    GetWishlist.customButtonListener2 customListener2;
    private ArrayList<Item> usersList;
    String dsc;
    Context context;
    LayoutInflater layoutInflater;
    private ArrayList<Item> arraylist;
    ArrayList<VariantModelId> testsv;
    List<SliderUtils> sliderImg;

    HorizontalRecyclerAdapter recyclerAdapter;
    /**
     * overallPrice grows by the current onetypeprice on each bind and is never reset here.
     * onetypeprice is whatever the most recent click on any card left in it.
     */
    int count=1,counter=0,onetypeprice,overallPrice= 0;
    /**
     * discount, sp and cp are overwritten on every bind and only matter while the card being bound
     * is filled in.
     */
    float discount,sp,cp;
    List<WishListitemdetails> movieList;
    String slug;


    /**
     * Leaves layoutInflater and testsv unset; onCreateViewHolder does not need layoutInflater
     * because it builds its own inflater from context.
     */
    public VaritiesAdapter(Context context, ArrayList<Item> arraylist) {
        this.context = context;
        this.arraylist = arraylist;
    }

    public VaritiesAdapter(Context applicationContext, ArrayList<Item> arraylist, ArrayList<VariantModelId> testsvm) {
        this.context = applicationContext;
        this.arraylist = arraylist;
        // The adapter takes a fresh list and copies the caller's items into it, so later changes
        // to the caller's list do not reach the adapter.
        this.arraylist = new ArrayList<Item>();
        this.arraylist.addAll(arraylist);
        this.testsv = testsvm;
        layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Only sets context and movieList; arraylist stays unset with this constructor.
     */
    public VaritiesAdapter(Context applicationContext, List<WishListitemdetails> movieList1) {
        this.context = applicationContext;
        this.movieList= movieList1;
    }

    /**
     * Must be called before any favourite tap, because the fav click handler calls customListner
     * with no null check.
     */
    public void setCustomButtonListner(VaritiesAdapter.customButtonListener listener) {
        this.customListner = listener;
    }


    /**
     * Called with the bound Item and its id when the user marks the card as a favourite.
     */
    public interface customButtonListener {
        public void onButtonClickListner(Item item, int id);
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from R.layout.variety with attachToRoot false, as RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.variety, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // item_id and slug are captured here so the click handlers below can use them after
        // onBindViewHolder has returned.
        final Item mainRCModel = arraylist.get(position);
        final int item_id = mainRCModel.getId();
        // Each of the five image fields gets the storage prefix. When a field is null, string
        // concatenation yields a URL ending in "/storage/null".
        final String image = "https://www.shop.example/storage/" + arraylist.get(position).getImage();
        final String image1 = "https://www.shop.example/storage/" + arraylist.get(position).getImage1();
        final String image2 = "https://www.shop.example/storage/" + arraylist.get(position).getImage2();
        final String image3 = "https://www.shop.example/storage/" + arraylist.get(position).getImage3();
        final String image4 = "https://www.shop.example/storage/" + arraylist.get(position).getImage4();
        sliderImg = new ArrayList<>();
        String[] images = {image, image1, image2, image3, image4};
        for (int i = 0; i < 5; i++) {
            // Image slots whose URL ends in "/storage/null" are skipped. For example, an item with
            // only image and image2 set gives the slider two pages.
            if (!images[i].endsWith("/storage/null")) {
                SliderUtils sliderUtils = new SliderUtils();
                sliderUtils.setSliderImageUrl(images[i]);
                sliderImg.add(sliderUtils);
            }
        }
        String slug = mainRCModel.getSlug();
        // A new SliderAdapter is made on every bind, so a recycled card never shows the pages of
        // an earlier item.
        holder.viewPager.setAdapter(new SliderAdapter(context, sliderImg));
            holder.name.setText(mainRCModel.getName());

            // Long descriptions are truncated with a "View More" / "Show Less" toggle
            if(mainRCModel.getDescription().length()>150){
                String dsc=mainRCModel.getDescription().substring(0,150)+"...";
                final String fulltext=mainRCModel.getDescription();
                // dsc is 150 characters plus "..." (153), so "View More" sits at offsets 153 to
                // 162. Those are the hard-coded span bounds below.
                SpannableString ss=new SpannableString(dsc+"View More");
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // Tapping "View More" swaps in the full text followed by "Show Less".
                        // Tapping "Show Less" puts back the truncated ss span string.
                        SpannableString spannableString=new SpannableString(fulltext+"Show Less");
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                holder.desc.setText(ss);
                                // LinkMovementMethod has to be set again after each setText so the
                                // ClickableSpan receives taps.
                                holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        },fulltext.length(),spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),fulltext.length(),spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.desc.setText(spannableString);
                        holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                },153,162,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Colours the same 153 to 162 range blue so the clickable text looks like a link.
                ss.setSpan(new ForegroundColorSpan(Color.BLUE),153,162,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.desc.setText(ss);
                holder.desc.setMovementMethod(LinkMovementMethod.getInstance());
            }
            else{
                // Descriptions of 150 characters or fewer are shown in full with no toggle.
                // getDescription must not be null, since its length is read above.
                holder.desc.setText(mainRCModel.getDescription());
            }

            // Shows the add layout and hides the quantity layout. It then recomputes onetypeprice
            // as list price times the amount shown; for example, price 120 with amount 3 gives
            // 360.
            holder.cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.add.setVisibility(View.VISIBLE);
                    holder.quant.setVisibility(View.GONE);
                    holder.add.setVisibility(View.VISIBLE);
                    int number = Integer.parseInt(holder.itemamt.getText().toString());
                    onetypeprice = Integer.parseInt(String.valueOf(mainRCModel.getPrice())) * Integer.parseInt(String.valueOf(number));
                }
            });
        int id = mainRCModel.getId();
            holder.price.setText("₹"+ mainRCModel.getSalePrice().toString());
        // Sale and list prices are parsed to float so the discount percentage is worked out in
        // floating point.
        sp = Float.parseFloat(arraylist.get(position).getSalePrice().toString());
        cp = Float.parseFloat(String.valueOf(arraylist.get(position).getPrice()));
        holder.cutprice.setText("₹" + arraylist.get(position).getPrice());
        holder.cutprice.setPaintFlags(holder.cutprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // For example, cp 200 and sp 150 give (50/200)*100 = 25.0. A cp of 0 would divide by zero.
        discount = ( ((cp-sp)/cp)*100);
        // DecimalFormat "#.##" rounds to at most two decimals, and the float round-trip shows
        // 33.333 as "33.33" and 25 as "25.0".
        dsc = String.valueOf(Float.parseFloat(new DecimalFormat("#.##").format(discount)));
        holder.off.setText(dsc + "%"+"off");
        // Each card gets its own variant adapter and horizontal LinearLayoutManager, since one
        // layout manager cannot serve two RecyclerViews.
        HorizontalRecyclerAdapter recyclerAdapter = new HorizontalRecyclerAdapter(context, arraylist.get(position).getVariant());
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        holder.recyclerView.setLayoutManager(horizontalLayoutManager);
        holder.recyclerView.setAdapter(recyclerAdapter);
        holder.Add.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // The count comes from the on-screen amount plus one, so the displayed text is the
                // only per-card record of quantity.
                count = Integer.parseInt(holder.itemamt.getText().toString()) + 1;
                holder.itemamt.setText(String.valueOf(count));
                onetypeprice = Integer.parseInt(String.valueOf(mainRCModel.getPrice())) * Integer.parseInt(String.valueOf(count));

            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                count = Integer.parseInt(holder.itemamt.getText().toString());
                // At zero the amount stays 0 and onetypeprice is left as it was. Otherwise the
                // count drops by one and the price is recomputed.
                if(String.valueOf(count).equals("0")){
                    holder.itemamt.setText("0");
                }else {
                    count--;
                    holder.itemamt.setText(String.valueOf(count));
                    onetypeprice = Integer.parseInt(String.valueOf(mainRCModel.getPrice())) * Integer.parseInt(String.valueOf(count));
                }
            }
        });
        // Runs at bind time, before any click on this card, so it adds whatever onetypeprice a
        // previous interaction left behind.
        overallPrice+=onetypeprice;
        holder.getotp.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CartActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because context may be an application context,
                // and starting an activity from outside an Activity requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id",id);
                // The amount and price are read again at tap time. For example, amount 2 at price
                // 150 sends amt 2 and itemized 300 along with the item id.
                count = Integer.parseInt(holder.itemamt.getText().toString());
                onetypeprice = Integer.parseInt(String.valueOf(mainRCModel.getPrice())) * count;
                intent.putExtra("amt",count);
                intent.putExtra("itemized",onetypeprice);
                context.startActivity(intent);
            }
        });







        holder.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // holder.counter tracks favourite state per view holder. The first tap tints red
                // and notifies the listener; the next tap tints grey without notifying.
                if(holder.counter==0) {
                    // mutate() gives this view its own drawable state, so the tint does not spread
                    // to other ImageViews sharing the same drawable.
                    Drawable unwrappedDrawable = holder.fav.getDrawable().mutate();
                    DrawableCompat.setTint(unwrappedDrawable, ContextCompat.getColor(context, R.color.Red));
                    customListner.onButtonClickListner(mainRCModel, item_id);
                    holder.counter=1;
                }else{
                    Drawable unwrappedDrawable = holder.fav.getDrawable().mutate();
                    DrawableCompat.setTint(unwrappedDrawable, ContextCompat.getColor(context, R.color.grey));
                    holder.counter=0;
                }
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is built from the slug captured at bind time, so it always points at
                // the item the card was bound to.
                String slug1="https://www.shop.example/item/"+slug;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n" + slug1 + "\n\n");
                shareIntent.setType("text/plain");
                // The chooser intent needs its own NEW_TASK flag because it is the one passed to
                // startActivity from the possibly non-Activity context.
                Intent share = Intent.createChooser(shareIntent, "Share it...");

                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(share);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts arraylist, so the constructor taking movieList leaves nothing for this method to
        // count.
        return arraylist.size();
    }
    /**
     * Scales the longer side down to maxLength while keeping the aspect ratio, and returns the
     * source unchanged when it already fits.
     */
    public static Bitmap resizeBitmap(Bitmap source, int maxLength) {
        try {
            if (source.getHeight() >= source.getWidth()) {
                if (source.getHeight() <= maxLength) { // if image height already smaller than the required height
                    return source;
                }

                // Portrait or square case: for example, a 600x1000 image with maxLength 500 has
                // ratio 0.6 and becomes 300x500.
                double aspectRatio = (double) source.getWidth() / (double) source.getHeight();
                int targetWidth = (int) (maxLength * aspectRatio);

                return Bitmap.createScaledBitmap(source, targetWidth, maxLength, false);
            } else {
                if (source.getWidth() <= maxLength) { // if image width already smaller than the required width
                    return source;
                }

                // Landscape case: for example, a 2000x1000 image with maxLength 500 has ratio 0.5
                // and becomes 500x250.
                double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                int targetHeight = (int) (maxLength * aspectRatio);

                Bitmap result = Bitmap.createScaledBitmap(source, maxLength, targetHeight, false);
                return result;
            }
        } catch (Exception e) {
            // Any failure while scaling, such as a null source, returns the source as given
            // instead of throwing.
            return source;
        }
    }

    /**
     * Looks up every child view once per inflated row so binding does not repeat the findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name, desc, price, cutprice, remove,itemamt;
        TextView getotp;
        CardView mainrc_layout;
        public TextView off;
        public TextView Add;
        public TextView cart;
        private ImageView img;
        private ImageView share;
        private ImageView fav,imageView;
        private RelativeLayout testname,testname1;
        RecyclerView recyclerView;
        private ViewPager viewPager;
        LinearLayout quant,add;
        /**
         * Favourite state lives on the holder, so it stays with the view when RecyclerView
         * recycles it for another item.
         */
        int counter;





        public ViewHolder(View itemView) {
            super(itemView);
            quant=(LinearLayout) itemView.findViewById(R.id.quant);
            add=(LinearLayout) itemView.findViewById(R.id.add);
            cart=(TextView) itemView.findViewById(R.id.cart);
            name = (TextView) itemView.findViewById(R.id.text);
            desc = (TextView) itemView.findViewById(R.id.desc);
            mainrc_layout = itemView.findViewById(R.id.lay);
            img = (ImageView) itemView.findViewById(R.id.img);
            fav = (ImageView) itemView.findViewById(R.id.fav);
            off = (TextView) itemView.findViewById(R.id.off);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycle);
            price = itemView.findViewById(R.id.price);
            cutprice = (TextView) itemView.findViewById(R.id.cutprice);
            share = (ImageView) itemView.findViewById(R.id.share);
            Add = itemView.findViewById(R.id.add_item);
            remove = itemView.findViewById(R.id.remove_item);
            itemamt=itemView.findViewById(R.id.iteam_amount);
            getotp=itemView.findViewById(R.id.getotp);
            viewPager = itemView.findViewById(R.id.viewPage);


        }
    }
}
