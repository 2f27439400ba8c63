// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions: asks for runtime
// permissions and emits the answers. Permissions already held (ContextCompat.checkSelfPermission)
// are emitted at once; the others are asked for together with ActivityCompat.requestPermissions
// (through a view-less fragment that receives the answer) and emitted when the user has answered.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One Boolean: true when every one of the permissions is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** One Permission for each of the permissions, in the order given, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (!isGranted(name)) {
                    missing.add(name);
                }
            }
            if (missing.isEmpty()) {
                List<Permission> all = new ArrayList<>();
                for (String name : permissions) {
                    all.add(new Permission(name, true, false));
                }
                return Observable.fromIterable(all);
            }
            ReplaySubject<Permission> answers = ReplaySubject.create();
            requestFragment().ask(permissions, missing.toArray(new String[0]), answers);
            return answers;
        });
    }

    private boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    private RequestFragment requestFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }

    /** Receives the answers to requestPermissions, which the system gives to a fragment. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;

        private String[] all;
        private ReplaySubject<Permission> answers;

        public RequestFragment() {
        }

        void ask(String[] all, String[] missing, ReplaySubject<Permission> answers) {
            this.all = all;
            this.answers = answers;
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || answers == null) {
                return;
            }
            ReplaySubject<Permission> out = answers;
            answers = null;
            for (String name : all) {
                boolean granted = ContextCompat.checkSelfPermission(getActivity(), name) == PackageManager.PERMISSION_GRANTED;
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(name)) {
                        granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    }
                }
                out.onNext(new Permission(name, granted,
                        !granted && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), name)));
            }
            out.onComplete();
        }
    }
}
