/*
 * Handles a tap on a category row by reading the tapped row's label text and switching on it. One
 * listener therefore serves rows taken from firstLevelNames, secondLevelNames, thirdLevelNames,
 * structureNames, innovationNames, complaintNames, thirdAltNames and stateNames. Each branch
 * updates state shared on the fragment: the level name labels, which layouts are shown, the
 * typeContent hint, functionName, and the edit text restored from contentCache. After the switch,
 * the content hint is rebuilt from functionName and contentWindow is dismissed. Lower-level
 * branches use the row position as an index into these arrays, so the order of rows must match the
 * order of each array.
 */
package com.fennetix.qijia.business.mine.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennetix.qijia.R;

class ErrorRecoveryItemClickListener implements AdapterView.OnItemClickListener{
    final ErrorRecoveryFragment fragment;
    ErrorRecoveryItemClickListener(ErrorRecoveryFragment fragment){this.fragment = fragment;}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The check icon and the label are looked up inside the tapped row, not in the whole list.
        // They are stored on the fragment, replacing whichever row's views it held before.
        fragment.tipIcon = (ImageView)view.findViewById(R.id.iv_error_duigou);
        fragment.tipIcon.setVisibility(View.VISIBLE);
        // The label's text, not the position or the id, picks the branch below; a row whose text
        // matches no case reaches none of the branches.
        fragment.tipText = (TextView)view.findViewById(R.id.tv_item_error);
        //选择错误恢复类别时，根据情况隐藏其它布局
        fragment.dateLayout.setVisibility(View.GONE);
        // These resets run on every tap before the switch, so each branch only has to re-show the
        // extras it needs. For example, the 经营状态 branch turns operationStateLayout back on, while
        // a tap on any other third-level row leaves it hidden.
        fragment.operationStateLayout.setVisibility(View.GONE);
        fragment.companyMessageLayout.setVisibility(View.GONE);
        fragment.typeContent.setVisibility(View.GONE);
        // Clearing the field stops text typed for one category from carrying over to the next; the
        // branches that show the field again also set its hint.
        fragment.typeContent.setText("");
        // There is no default case: an unmatched label still gets the resets above, a hint rebuilt
        // from the previous functionName, and the dismissal. Because each case label can appear
        // only once, text that occurs in two lists is handled the same way whichever list it came
        // from.
        switch (fragment.tipText.getText().toString()){
            //一级类别标签页
            case "主页":
                // First-level branches use fixed indices into firstLevelNames (0 to 5 below) and
                // ignore position. This branch also resets the second and third labels to their
                // first entries, shows both rows, and hard-codes both the cache key and
                // functionName.
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[0]);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[0]);
                fragment.secondLayout.setVisibility(View.VISIBLE);
                fragment.thirdLayout.setVisibility(View.VISIBLE);
                // The 主页 to 招投标 branches animate firstPicIcon; lower-level branches animate
                // secondPicIcon, thirdPicIcon or operationStateIcon instead.
                fragment.firstPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                // Every key used in this switch must be present in contentCache, because the
                // looked-up value is dereferenced with toString before it is written into
                // contentEdit.
                fragment.contentEdit.setText(fragment.contentCache.get("法定代表人").toString());
                fragment.functionName = "法定代表人";
                break;
            case "结构":
                fragment.firstNameText.setText(fragment.firstLevelNames[1]);
                fragment.secondNameText.setText(fragment.structureNames[0]);
                fragment.secondLayout.setVisibility(View.VISIBLE);
                // INVISIBLE hides the third row but keeps its space, unlike GONE, so the rows
                // below it do not move when categories change.
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                // Here functionName comes from the first entry of the sub-list, structureNames[0],
                // while the cache key below stays a literal.
                fragment.functionName = fragment.structureNames[0];
                fragment.firstPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("股东成员").toString());
                break;
            case "创新":
                fragment.firstNameText.setText(fragment.firstLevelNames[2]);
                fragment.secondNameText.setText(fragment.innovationNames[0]);
                fragment.secondLayout.setVisibility(View.VISIBLE);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = fragment.innovationNames[0];
                // This branch re-shows typeContent, which the reset left hidden and empty, with a
                // hint naming what to enter. The hint differs per branch, so any branch that shows
                // the field must set its own hint.
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写商标号");
                fragment.firstPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("注册商标").toString());
                break;
            case "涉诉":
                fragment.firstNameText.setText(fragment.firstLevelNames[3]);
                fragment.secondNameText.setText(fragment.complaintNames[0]);
                fragment.secondLayout.setVisibility(View.VISIBLE);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = fragment.complaintNames[0];
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写失信人案号");
                fragment.firstPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("失信人").toString());
                break;
            case "招聘":
                fragment.firstNameText.setText(fragment.firstLevelNames[4]);
                // 招聘 and 招投标 hide both lower rows and use the first-level label itself as
                // functionName and cache key.
                fragment.secondLayout.setVisibility(View.INVISIBLE);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = "招聘";
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写职位名称");
                fragment.firstPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("招聘").toString());
                break;
            case "招投标":
                fragment.firstNameText.setText(fragment.firstLevelNames[5]);
                fragment.secondLayout.setVisibility(View.INVISIBLE);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = "招投标";
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写中标公告名称");
                fragment.firstPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("招投标").toString());
                break;
            // Unlike 主页, this branch leaves firstNameText unchanged, sets functionName from
            // thirdLevelNames[0], and animates secondPicIcon rather than firstPicIcon.
            case "注册信息":
                fragment.secondLayout.setVisibility(View.VISIBLE);
                fragment.secondNameText.setText(fragment.secondLevelNames[0]);
                fragment.thirdLayout.setVisibility(View.VISIBLE);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[0]);
                fragment.functionName = fragment.thirdLevelNames[0];
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("法定代表人").toString());
                break;
            //注册信息次级类型标签页
            case "人员规模":
                // Second-level branches index secondLevelNames by position, so tapping row 2 shows
                // secondLevelNames[2] and makes it functionName. The third label is still reset to
                // its first entry while its row is hidden.
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[position]);
                fragment.secondLayout.setVisibility(View.VISIBLE);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[0]);
                fragment.functionName = fragment.secondLevelNames[position];
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("人员规模").toString());
                break;
            case "企业LOGO":
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[position]);
                fragment.secondLayout.setVisibility(View.VISIBLE);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[0]);
                fragment.functionName = fragment.secondLevelNames[position];
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("企业LOGO").toString());
                break;
            case "企业名称":
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[position]);
                fragment.secondLayout.setVisibility(View.VISIBLE);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[0]);
                fragment.functionName = fragment.secondLevelNames[position];
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("企业名称").toString());
                break;
            case "企业简介":
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[position]);
                fragment.secondLayout.setVisibility(View.VISIBLE);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[0]);
                fragment.functionName = fragment.secondLevelNames[position];
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("企业简介").toString());
                break;
            case "企业资讯":
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[position]);
                fragment.secondLayout.setVisibility(View.VISIBLE);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[0]);
                fragment.functionName = fragment.secondLevelNames[position];
                // Only 企业资讯 re-shows companyMessageLayout; every other tap leaves it GONE after
                // the reset.
                fragment.companyMessageLayout.setVisibility(View.VISIBLE);
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("企业资讯").toString());
                break;
            //注册信息三级类型标签页
            case "法定代表人":
                // Third-level branches fix the upper labels at firstLevelNames[0] and
                // secondLevelNames[0] and index thirdLevelNames by position, so row 3 gives
                // thirdLevelNames[3]. They change neither row layout's visibility.
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[0]);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[position]);
                fragment.functionName = fragment.thirdLevelNames[position];
                fragment.thirdPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("法定代表人").toString());
                break;
            case "注册资金":
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[0]);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[position]);
                fragment.functionName = fragment.thirdLevelNames[position];
                fragment.thirdPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("注册资金").toString());
                break;
            case "企业类型":
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[0]);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[position]);
                fragment.functionName = fragment.thirdLevelNames[position];
                fragment.thirdPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("企业类型").toString());
                break;
            case "成立日期":
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[0]);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[position]);
                fragment.functionName = fragment.thirdLevelNames[position];
                // 成立日期 is the only branch that re-shows dateLayout; any later tap hides it again
                // through the reset at the top.
                fragment.dateLayout.setVisibility(View.VISIBLE);
                fragment.thirdPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("成立日期").toString());
                break;
            case "经营状态":
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[0]);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[position]);
                fragment.functionName = fragment.thirdLevelNames[position];
                // The state branches further down also re-show this layout, because the same reset
                // hides it on their taps too.
                fragment.operationStateLayout.setVisibility(View.VISIBLE);
                fragment.thirdPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("经营状态").toString());
                break;
            case "行业领域":
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[0]);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[position]);
                fragment.functionName = fragment.thirdLevelNames[position];
                fragment.thirdPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("行业领域").toString());
                break;
            case "注册地址":
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[0]);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[position]);
                fragment.functionName = fragment.thirdLevelNames[position];
                fragment.thirdPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("注册地址").toString());
                break;
            case "经营范围":
                fragment.firstNameText.setText(fragment.firstLevelNames[0]);
                fragment.secondNameText.setText(fragment.secondLevelNames[0]);
                fragment.thirdNameText.setText(fragment.thirdLevelNames[position]);
                fragment.functionName = fragment.thirdLevelNames[position];
                fragment.thirdPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("经营范围").toString());
                break;
            //结构标签页
            case "股东成员":
                // Structure branches index structureNames by position and only hide the third row.
                // They leave secondLayout as it is, which the 结构 branch sets to VISIBLE.
                fragment.firstNameText.setText(fragment.firstLevelNames[1]);
                fragment.secondNameText.setText(fragment.structureNames[position]);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = fragment.structureNames[position];
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("股东成员").toString());
                break;
            case "主要成员":
                fragment.firstNameText.setText(fragment.firstLevelNames[1]);
                fragment.secondNameText.setText(fragment.structureNames[position]);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = fragment.structureNames[position];
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("主要成员").toString());
                break;
            case "分支机构":
                fragment.firstNameText.setText(fragment.firstLevelNames[1]);
                fragment.secondNameText.setText(fragment.structureNames[position]);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = fragment.structureNames[position];
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("分支机构").toString());
                break;
            case "关联企业":
                fragment.firstNameText.setText(fragment.firstLevelNames[1]);
                fragment.secondNameText.setText(fragment.structureNames[position]);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = fragment.structureNames[position];
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("关联企业").toString());
                break;
            //创新标签页
            case "注册商标":
                fragment.firstNameText.setText(fragment.firstLevelNames[2]);
                fragment.secondNameText.setText(fragment.innovationNames[position]);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = fragment.innovationNames[position];
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写商标号");
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("注册商标").toString());
                break;
            case "著作权":
                fragment.firstNameText.setText(fragment.firstLevelNames[2]);
                fragment.secondNameText.setText(fragment.innovationNames[position]);
                // 著作权 is the only innovation branch that shows a third row, set to
                // thirdAltNames[0]. It keeps functionName at the second-level label but restores
                // text under the 软件著作权 key.
                fragment.thirdLayout.setVisibility(View.VISIBLE);
                fragment.thirdNameText.setText(fragment.thirdAltNames[0]);
                fragment.functionName = fragment.innovationNames[position];
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写软件著作权名称");
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("软件著作权").toString());
                break;
            case "认证":
                fragment.firstNameText.setText(fragment.firstLevelNames[2]);
                fragment.secondNameText.setText(fragment.innovationNames[position]);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = fragment.innovationNames[position];
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写证书编号");
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("认证").toString());
                break;
            case "专利":
                fragment.firstNameText.setText(fragment.firstLevelNames[2]);
                fragment.secondNameText.setText(fragment.innovationNames[position]);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = fragment.innovationNames[position];
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写申请号");
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("专利").toString());
                break;
            //涉诉标签页
            case "失信人":
                // Complaint branches follow the innovation pattern: they index complaintNames by
                // position and put a case-number hint on typeContent.
                fragment.firstNameText.setText(fragment.firstLevelNames[3]);
                fragment.secondNameText.setText(fragment.complaintNames[position]);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = fragment.complaintNames[position];
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写失信人案号");
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("失信人").toString());
                break;
            case "诉讼":
                fragment.firstNameText.setText(fragment.firstLevelNames[3]);
                fragment.secondNameText.setText(fragment.complaintNames[position]);
                fragment.thirdLayout.setVisibility(View.INVISIBLE);
                fragment.functionName = fragment.complaintNames[position];
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写诉讼案号");
                fragment.secondPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("诉讼").toString());
                break;
            //著作权三级类型标签页
            case "软件著作权":
                fragment.firstNameText.setText(fragment.firstLevelNames[2]);
                fragment.secondNameText.setText(fragment.innovationNames[1]);
                fragment.thirdNameText.setText(fragment.thirdAltNames[position]);
                fragment.functionName = fragment.thirdAltNames[position];
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写软件著作权名称");
                fragment.thirdPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("软件著作权").toString());
                break;
            case "作品著作权":
                fragment.firstNameText.setText(fragment.firstLevelNames[2]);
                fragment.secondNameText.setText(fragment.innovationNames[1]);
                fragment.thirdNameText.setText(fragment.thirdAltNames[position]);
                fragment.functionName = fragment.thirdAltNames[position];
                fragment.typeContent.setVisibility(View.VISIBLE);
                fragment.typeContent.setHint("请填写作品著作权名称");
                fragment.thirdPicIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                fragment.contentEdit.setText(fragment.contentCache.get("作品著作权").toString());
                break;
            //经营状态选项
            case "在营":
                // State branches only fill selectStateText and store the chosen name in dateValue;
                // for example, row 2 stores stateNames[2]. They leave functionName and contentEdit
                // untouched, so the hint rebuilt after the switch repeats the category chosen
                // earlier.
                fragment.selectStateText.setText(fragment.stateNames[position]);
                fragment.selectStateText.setTextColor(fragment.getResources().getColor(R.color.me_text_blue));
                // The reset at the top hid this layout on this tap as well, so without this line
                // picking a state would hide the state area.
                fragment.operationStateLayout.setVisibility(View.VISIBLE);
                fragment.dateValue = fragment.stateNames[position];
                fragment.operationStateIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                break;
            case "吊销":
                fragment.selectStateText.setText(fragment.stateNames[position]);
                fragment.selectStateText.setTextColor(fragment.getResources().getColor(R.color.me_text_blue));
                fragment.operationStateLayout.setVisibility(View.VISIBLE);
                fragment.dateValue = fragment.stateNames[position];
                fragment.operationStateIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                break;
            case "注销":
                fragment.selectStateText.setText(fragment.stateNames[position]);
                fragment.selectStateText.setTextColor(fragment.getResources().getColor(R.color.me_text_blue));
                fragment.operationStateLayout.setVisibility(View.VISIBLE);
                fragment.dateValue = fragment.stateNames[position];
                fragment.operationStateIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                break;
            case "迁出":
                fragment.selectStateText.setText(fragment.stateNames[position]);
                fragment.selectStateText.setTextColor(fragment.getResources().getColor(R.color.me_text_blue));
                fragment.operationStateLayout.setVisibility(View.VISIBLE);
                // All five state branches are identical apart from their label, and each writes
                // the state name, not a date, into dateValue.
                fragment.dateValue = fragment.stateNames[position];
                fragment.operationStateIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                break;
            case "其他":
                fragment.selectStateText.setText(fragment.stateNames[position]);
                fragment.selectStateText.setTextColor(fragment.getResources().getColor(R.color.me_text_blue));
                fragment.operationStateLayout.setVisibility(View.VISIBLE);
                // 其他 is handled like the other states: its text comes from stateNames at the
                // tapped position, not from the label.
                fragment.dateValue = fragment.stateNames[position];
                fragment.operationStateIcon.startAnimation(AnimationUtils.loadAnimation(fragment.mAct, R.anim.reverse_anim_down));
                break;
        }
        //根据选中的错误恢复类别，选择不同的提示语
        fragment.contentEdit.setHint(String.format(fragment.getResources().getString(R.string.errorrecovery_mas),fragment.functionName));
        // The popup is closed on every tap.
        fragment.contentWindow.dismiss();
    }
}
