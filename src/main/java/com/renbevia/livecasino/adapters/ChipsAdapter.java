/*
 * Supplies betting-chip views to an adapter view and uses the same view for drop-down rows. Each
 * chip is tinted with its own colour when active; otherwise it is drawn white with a dark chip
 * image and black value text. The chip at selectedIndex is drawn at the larger chip size and all
 * others at the small size. Changing the selection also stores the index in
 * LiveDealerDataController.
 */
package com.renbevia.livecasino.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.entities.StartUpInfo.CoinList;
import com.renbevia.livecasino.utils.StringUtils;

import java.util.List;

public class ChipsAdapter extends ArrayAdapter<CoinList> {
    private final static String TAG = ChipsAdapter.class.getSimpleName();
    private boolean moved;
    private float lastX;
    private LayoutInflater inflater;
    private int selectedIndex;


    public ChipsAdapter(Context context, List<CoinList> chipNumbers) {
        super(context, R.layout.row_chip, chipNumbers);
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CoinList chipNumber = getItem(position);

        // A new row is inflated on every call and convertView is never reused, so each row starts
        // from the layout's default image, colours and size.
        View view = inflater.inflate(R.layout.row_chip, parent, false);

        ImageView chipImageView = (ImageView) view.findViewById(R.id.chipImageView);
        TextView valueTextView = (TextView) view.findViewById(R.id.valueTextView);

        GradientDrawable background = (GradientDrawable) chipImageView.getBackground();
        // Active chips take their colour from a string parsed by Color.parseColor, which throws
        // IllegalArgumentException on a format it does not recognise.
        if (chipNumber.isActive())
            background.setColor(Color.parseColor(chipNumber.getColor()));
        else {
            background.setColor(ContextCompat.getColor(getContext(), R.color.white));
            chipImageView.setImageResource(R.drawable.chip_dark);
            valueTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }

        int size;
        // selectedIndex starts at 0, so the first chip is drawn at the large size until another
        // index is set.
        if (position != selectedIndex) {
            size = (int) getContext().getResources().getDimension(R.dimen.small_chip_size);
        } else {
            size = (int) getContext().getResources().getDimension(R.dimen.chip_size);
        }

        // The chip image and the value text get the same square size in pixels, converted from the
        // dimension resource.
        RelativeLayout.LayoutParams layoutParamsChip = (RelativeLayout.LayoutParams) chipImageView.getLayoutParams();
        layoutParamsChip.height = size;
        layoutParamsChip.width = size;
        chipImageView.setLayoutParams(layoutParamsChip);

        RelativeLayout.LayoutParams layoutParamsText = (RelativeLayout.LayoutParams) valueTextView.getLayoutParams();
        layoutParamsText.height = size;
        layoutParamsText.width = size;
        valueTextView.setLayoutParams(layoutParamsText);

        valueTextView.setText(StringUtils.getChipString(chipNumber.getValue()));

        return view;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Stores the index here and in the shared controller; chip sizes change only when getView next
     * runs.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        LiveDealerDataController.getInstance().setCurrentChipIndex(selectedIndex);
    }

}
