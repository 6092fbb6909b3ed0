/*
 * Shows the film screen: on view creation it sets the host activity's shared title text, then
 * inflates the film layout without attaching it to the container.
 */
package com.dravitro.FilmFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sport.R;

public class FilmFragment extends Fragment {
    TextView main_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取主界面控件
        main_title=(TextView)getActivity().findViewById(R.id.main_title);
        //设置主界面控件内容
        main_title.setText("秒拍");
        return inflater.inflate(R.layout.film, container, false);
    }
}
