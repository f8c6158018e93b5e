package com.zenvenex.practice;

import com.zenvenex.bean.koFinishResult;

import java.util.List;

class Fragment2ReloadThread extends Thread {
    final Fragment2 fragment;

    Fragment2ReloadThread(Fragment2 f) {
        fragment = f;
    }

    @Override
    public void run() {
        try {
            // After one second, notifyList is rebuilt from testResults in the same order on the UI
            // thread, since it backs the list's adapter, then what 0 triggers a redraw.
            Thread.sleep(1000);
            fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    //清空原有数据
                    Fragment2.notifyList.clear();
                    //根据结果列表重建通知列表
                    List<koFinishResult> resultArrayList = Fragment2.testResults;
                    for (int i = 0; i < resultArrayList.size(); i++) {
                        Fragment2.notifyList.add(fragment.toBean(resultArrayList.get(i)));
                    }
                    fragment.handler.sendEmptyMessage(0);
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
