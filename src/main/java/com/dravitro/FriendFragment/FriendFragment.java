/*
 * Builds the friend list screen: it inflates its layout, sets the host activity's title, then asks
 * Bmob for friend records whose user column equals the current user's username. Both callbacks
 * first add two fixed rows, built from the friend string array and the first two icons, to the
 * shared items list. They then show the list through a SimpleAdapter and hide the progress view. A
 * failed or empty query also shows the empty-state layout; otherwise each result is appended as
 * one more row.
 */
package com.dravitro.FriendFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.example.sport.R;
import com.dravitro.PersonFragment.MyUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendFragment extends Fragment {
    ListView listview;
    View view;
    RelativeLayout progress;
    LinearLayout layout_no;
    private String[] friendName;
    /**
     * Indexes 0 and 1 pair with the first two friend strings for the fixed rows; every fetched
     * friend uses index 3.
     */
    private int[] friendIcon = {
            R.drawable.ic_add_friends,//添加好友
            R.drawable.ic_public,
            R.drawable.contact1,R.drawable.contact2,R.drawable.contact3,R.drawable.contact4};
    /**
     * Backing data for the adapters; each map holds a "friendIcon" drawable id and a "friendName"
     * string, matching the adapter's from-keys.
     */
    List<Map<String, Object>> items;
    Map<String, Object> item;
    String friend_id,friend_name;
    int friend_total;
    TextView main_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获取主界面控件
        main_title=(TextView)getActivity().findViewById(R.id.main_title);
        //设置主界面控件内容
        main_title.setText("好友");
        view = inflater.inflate(R.layout.friend, null);
        initView();
        return view;
    }
    private void initView() {
        listview = (ListView)view.findViewById(R.id.friendListView);
        progress = (RelativeLayout)view.findViewById(R.id.progress);
        layout_no = (LinearLayout)view.findViewById(R.id.layout_no);
        items = new ArrayList<Map<String, Object>>();
        friendName = getResources().getStringArray(R.array.friend);
        //获取用户信息
        MyUser user=MyUser.getCurrentUser(getActivity(),MyUser.class);
        BmobQuery<friend> bmobQuery = new BmobQuery<friend>();
        // Only records whose "user" column equals the username are returned, and they arrive
        // asynchronously in the listener below.
        bmobQuery.addWhereEqualTo("user", user.getUsername());
        bmobQuery.findObjects(getActivity(), new FindListener<friend>() {
            @Override
            public void onError(int i, String s) {
                // An answer that comes after the user has left the page is dropped.
                if (getActivity() == null) return;
                Toast.makeText(getActivity().getApplicationContext(), "获取朋友列表失败"+s, Toast.LENGTH_SHORT).show();
                // The fixed rows are still shown on failure; reading friendName[0] and [1] needs
                // at least two entries in the string array.
                for(int o=0;o<2;o++){
                    item = new HashMap<String, Object>();
                    item.put("friendIcon", friendIcon[o]);
                    item.put("friendName", friendName[o]);
                    items.add(item);
                }
                getData_null();
            }

            @Override
            public void onSuccess(List<friend> list) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity().getApplicationContext(), "朋友列表已更新:"+list.size()+"个朋友", Toast.LENGTH_SHORT).show();
                for(int o=0;o<2;o++){
                    item = new HashMap<String, Object>();
                    item.put("friendIcon", friendIcon[o]);
                    item.put("friendName", friendName[o]);
                    items.add(item);
                }
                // With no friends the list holds only the two fixed rows, and the empty-state
                // layout is shown.
                if(list.size()==0){
                    getData_null();
                }else {
                    for(int i=0;i<list.size();i++) {
                            friend_id = new String(list.get(i).getFriend_id());
                            friend_name = new String(list.get(i).getFriend_name());
                            // getData runs once per friend, so three friends rebuild the adapter
                            // three times and the last one holds 2 + 3 = 5 rows.
                            getData(friend_id,friend_name);
                        }
                }
            }
        });

    }

    /**
     * Appends one row with icon index 3 and the given name, then sets a new adapter over the whole
     * items list; friend_id is not read here.
     */
    public void getData(String friend_id,String friend_name){
            item = new HashMap<String, Object>();
            item.put("friendIcon", friendIcon[3]);
            item.put("friendName", friend_name);
            items.add(item);
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), items, R.layout.friend_detail,
                new String[] { "friendIcon", "friendName" }, new int[] { R.id.friendIcon, R.id.friendName });
        //隐藏加载提示
        progress.setVisibility(View.GONE);
        //设置到listview
        listview.setAdapter(adapter);
    }

    public void getData_null(){
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), items, R.layout.friend_detail,
                new String[] { "friendIcon", "friendName" }, new int[] { R.id.friendIcon, R.id.friendName });
        //隐藏加载提示
        progress.setVisibility(View.GONE);
        // Only this path makes the empty-state layout visible; getData never changes it.
        layout_no.setVisibility(View.VISIBLE);
        //设置到listview
        listview.setAdapter(adapter);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
