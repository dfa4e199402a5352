/*
 * Binds PersonInfoActivity's eight display fields and sends clicks on the seven row containers to
 * its single onClick method, which switches on the view id. Every lookup uses findRequiredView, so
 * a missing id fails at bind time with the quoted field or method name. The container views are
 * found but not stored in fields, so unbind has nothing to clear for them.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // castView converts each found view to its field type: CircleImageView for the head and
    // TextView for the others.
    view = finder.findRequiredView(source, R.id.personHead, "field 'personHead'");
    target.personHead = finder.castView(view, R.id.personHead, "field 'personHead'");
    view = finder.findRequiredView(source, R.id.personName, "field 'personName'");
    target.personName = finder.castView(view, R.id.personName, "field 'personName'");
    view = finder.findRequiredView(source, R.id.personRealName, "field 'personRealName'");
    target.personRealName = finder.castView(view, R.id.personRealName, "field 'personRealName'");
    view = finder.findRequiredView(source, R.id.personSex, "field 'personSex'");
    target.personSex = finder.castView(view, R.id.personSex, "field 'personSex'");
    view = finder.findRequiredView(source, R.id.personBirthday, "field 'personBirthday'");
    target.personBirthday = finder.castView(view, R.id.personBirthday, "field 'personBirthday'");
    view = finder.findRequiredView(source, R.id.personAddress, "field 'personAddress'");
    target.personAddress = finder.castView(view, R.id.personAddress, "field 'personAddress'");
    view = finder.findRequiredView(source, R.id.personTrade, "field 'personTrade'");
    target.personTrade = finder.castView(view, R.id.personTrade, "field 'personTrade'");
    view = finder.findRequiredView(source, R.id.mobilePhone, "field 'mobilePhone'");
    target.mobilePhone = finder.castView(view, R.id.mobilePhone, "field 'mobilePhone'");
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a double
    // tap doesn't open two editor activities or two pickers.
    view = finder.findRequiredView(source, R.id.personHeadContainer, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personNameContainer, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personRealNameContainer, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The sex and birthday rows reach the same onClick, which opens their pickers on this screen.
    view = finder.findRequiredView(source, R.id.personSexContainer, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personBirthdayContainer, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.personAddressContainer, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Last of the seven listeners. Their order has no effect, because each one is attached to a
    // different view.
    view = finder.findRequiredView(source, R.id.personTradeContainer, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the @Bind fields are nulled; the click listeners stay attached to the container views.
    target.personHead = null;
    target.personName = null;
    target.personRealName = null;
    target.personSex = null;
    target.personBirthday = null;
    target.personAddress = null;
    target.personTrade = null;
    target.mobilePhone = null;
  }
}
