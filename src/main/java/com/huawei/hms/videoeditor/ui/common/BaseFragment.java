package com.huawei.hms.videoeditor.ui.common;

import androidx.fragment.app.Fragment;

/**
 * A panel the editor's menu opens over itself; back closes it.
 */
public class BaseFragment extends Fragment {
}
