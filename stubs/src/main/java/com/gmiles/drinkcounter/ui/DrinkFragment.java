// Stand-in for the in-house drink-counter module (com.gmiles.drinkcounter): the drink page. It shows
// today's water against the target, adds a cup on tap, and asks the weight until it is known.
package com.gmiles.drinkcounter.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gmiles.drinkcounter.bean.BasicInfo;
import com.gmiles.drinkcounter.bean.DrinkRecord;
import com.gmiles.drinkcounter.data.DrinkInfoManager;

import unnamed.DrinkListener;

public class DrinkFragment extends Fragment implements DrinkListener {
    public static final int CUP_VOLUME = 250;
    /** The sports level BasicInfoPrefs assumes when none is stored. */
    private static final int SPORTS_LEVEL = 1500;

    private DrinkInfoManager source;
    private TextView progressView;
    private View weightForm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        source = new DrinkInfoManager(requireContext());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        progressView = new TextView(getContext());
        root.addView(progressView);
        Button drink = new Button(getContext());
        drink.setText("喝一杯 " + CUP_VOLUME + "ml");
        drink.setOnClickListener(v -> source.setRecord(new DrinkRecord(CUP_VOLUME, System.currentTimeMillis())));
        root.addView(drink);

        LinearLayout form = new LinearLayout(getContext());
        EditText weight = new EditText(getContext());
        weight.setHint("体重(kg)");
        weight.setInputType(InputType.TYPE_CLASS_NUMBER);
        form.addView(weight, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button save = new Button(getContext());
        save.setText("保存");
        save.setOnClickListener(v -> {
            String text = weight.getText().toString().trim();
            if (!text.isEmpty() && text.length() <= 3 && TextUtils.isDigitsOnly(text)) {
                BasicInfo info = new BasicInfo();
                info.setData(Integer.parseInt(text), 0, SPORTS_LEVEL);
                source.setBasicInfo(info);
            }
        });
        form.addView(save);
        root.addView(form);
        weightForm = form;

        source.addListener(this);
        source.refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        source.removeListener(this);
    }

    @Override
    public void onDrinkChanged(float waterVolume, float targetVolume) {
        progressView.setText((int) waterVolume + " / " + (int) targetVolume + " ml");
        weightForm.setVisibility(source.getBasicInfo() == null ? View.VISIBLE : View.GONE);
    }
}
