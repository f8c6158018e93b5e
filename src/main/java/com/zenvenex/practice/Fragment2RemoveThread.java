/*
 * After a one-second pause on its own thread, removes entries from the shared testResults whose id
 * equals challengeId. For each removal, it sends message 1 to the fragment's handler, which
 * animates removal of the row at lastIndex. An entry whose getId returns null makes the equals
 * call throw.
 */
package com.zenvenex.practice;

class Fragment2RemoveThread extends Thread {
    final Fragment2 fragment;
    private final String challengeId;

    Fragment2RemoveThread(Fragment2 fragment, String id) {
        this.fragment = fragment;
        this.challengeId = id;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            for (int k = 0; k < Fragment2.testResults.size(); k++) {
                if (Fragment2.testResults.get(k).getId().equals(challengeId)) {
                    Fragment2.testResults.remove(k);
                    //刷新数据
                    fragment.handler.sendEmptyMessage(1);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
