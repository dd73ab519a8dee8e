/*
 * Empty view model that gives the rating prompt's layout a binding target.
 */
package cn.com.obdarix.shuxiaotong.patriarchcenter.ui.home

import androidx.lifecycle.ViewModel

class AppraiseViewModel: ViewModel() {
}
