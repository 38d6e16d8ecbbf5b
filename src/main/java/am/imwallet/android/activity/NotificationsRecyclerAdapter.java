/*
 * Shows a list of notifications as rows that expand and collapse with an animated height and a
 * rotating arrow. Expanded rows are tracked by adapter position in openedPos, and openedItemsSize
 * holds the pixel height each one reached, so onBindViewHolder can restore it when a view is
 * recycled. Tapping the arrow on a collapsed row only records selectedPos and notifies the
 * listener. The expansion runs the next time that position is bound. Unpaid invoices offer the
 * action button for two minutes after their timestamp, then show a red expiry warning instead.
 */
package am.imwallet.android.activity;

import am.imwallet.android.R;
import am.imwallet.android.data.Notification;
import am.imwallet.android.data.UserSettings;
import am.imwallet.android.util.Helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NotificationsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 rows.
     */
    private List<Notification> notifications;
    /**
     * Collapsed row height in dp, converted to pixels through dpToPx wherever it is applied.
     */
    private final int MIN_HEIGHT = 120;
    private Set<Integer> openedPos;
    private NotificationActionListener notificationActionListener;
    private Map<Integer, Integer> openedItemsSize;
    /**
     * Position that should expand on its next bind; -1 means no expansion is pending.
     */
    private int selectedPos = -1;

    NotificationsRecyclerAdapter(List notifications, NotificationActionListener notificationActionListener) {
        this.openedPos = new HashSet<>();
        this.openedItemsSize = new HashMap<>();
        this.notifications = notifications;
        this.notificationActionListener = notificationActionListener;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    /**
     * Parses the notification timestamp with the user's locale. On ParseException it returns -1,
     * so the two-minute check in onBindViewHolder treats the invoice as long expired and hides its
     * button.
     */
    private long getDateTimeLong(String dateTime, Context context) {
        long timeInMillis = -1;

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new UserSettings(context.getApplicationContext()).getLocale());
            timeInMillis = simpleDateFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeInMillis;


    }

    @Override
    public int getItemCount() {
        if (notifications != null) {
            return notifications.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MainHolder mainHolder = (MainHolder) holder;
        Notification notification = notifications.get(position);
        // An isRead value of 0 means unread; any other value counts as read.
        if (notification.getIsRead() == 0) {
            mainHolder.setReadState(false);
        } else {
            mainHolder.setReadState(true);
        }
        // Restores the saved height for expanded rows and the fixed height for others, and sets
        // the arrow angle with a zero-length rotation so a recycled view never keeps the previous
        // row's arrow.
        if (openedPos.contains(position)) {
            mainHolder.parentLay.getLayoutParams().height = openedItemsSize.get(position);
            mainHolder.animateExpand(false);
        } else {
            mainHolder.parentLay.getLayoutParams().height = dpToPx(MIN_HEIGHT);
            mainHolder.animateCollapse(false);
        }
        mainHolder.txtDate.setText(notification.getDate());
        mainHolder.txtTime.setText(notification.getTime());
        mainHolder.txtMsg.setText(notification.getMessage());
        // The warning is reset to the green "paid" text on every bind because a recycled view may
        // still carry the red expiry text from another row.
        mainHolder.txtWarning.setText(mainHolder.txtWarning.getContext().getString(R.string.paid_key));
        mainHolder.txtWarning.setTextColor(ContextCompat.getColor(mainHolder.txtWarning.getContext(), R.color.green_1));
        if (notification.isPaid()) {
            mainHolder.txtWarning.setVisibility(View.VISIBLE);
        } else {
            mainHolder.txtWarning.setVisibility(View.GONE);
        }
        // Unpaid invoices stay payable for 120000 ms (two minutes) after their datetime. Example:
        // an invoice at 10:00:00 still shows the button at 10:01:59, but at 10:02:01 the button is
        // hidden and the red warning is shown.
        if (notification.isInvoice() && !notification.isPaid()) {
            if (System.currentTimeMillis() > (getDateTimeLong(notification.getDatetime(), mainHolder.parentLay.getContext()) + 120000)) {
                mainHolder.btnAction.setVisibility(View.GONE);
                mainHolder.txtWarning.setText(mainHolder.txtWarning.getContext().getString(R.string.payment_valid_key));
                mainHolder.txtWarning.setTextColor(ContextCompat.getColor(mainHolder.txtWarning.getContext(), R.color.red_1));
                mainHolder.txtWarning.setVisibility(View.VISIBLE);
            } else {
                mainHolder.btnAction.setVisibility(View.VISIBLE);
            }
        } else {
            mainHolder.btnAction.setVisibility(View.GONE);
        }
        // Runs the expansion requested by an earlier arrow tap, then clears the request so later
        // rebinds of this row do not animate again.
        if (position == selectedPos) {
            mainHolder.largeViewAnim(mainHolder.parentLay, true);
            selectedPos = -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        return new MainHolder(v);
    }

    /**
     * Uses the system display density and truncates toward zero. Example: at density 2.0, 120 dp
     * gives 240 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    public interface NotificationActionListener {
        void onActionOpen(int position);

        void onActionButtonClick(int position);
    }

    private class MainHolder extends RecyclerView.ViewHolder {

        private RelativeLayout parentLay;
        private ImageView imgIcon;
        private TextView txtDate;
        private TextView txtTime;
        private TextView txtMsg;
        private TextView txtWarning;
        private ImageView imgArrow;
        private Button btnAction;

        MainHolder(View itemView) {
            super(itemView);
            parentLay = (RelativeLayout) itemView.findViewById(R.id.parent_lay);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            txtMsg = (TextView) itemView.findViewById(R.id.txt_msg);
            txtWarning = (TextView) itemView.findViewById(R.id.txt_warning);
            imgArrow = (ImageView) itemView.findViewById(R.id.img_arrow);
            btnAction = (Button) itemView.findViewById(R.id.btn_action);

            // A tap on a collapsed row only remembers the position and calls onActionOpen, so the
            // row grows when it is next bound. A tap on an expanded row collapses it at once.
            // Nothing happens while no listener is set.
            imgArrow.setOnClickListener(v -> {
                int pos = getLayoutPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (notificationActionListener != null) {
                    if (!openedPos.contains(pos)) {
                        selectedPos = pos;
                        notificationActionListener.onActionOpen(pos);
                    } else {
                        largeViewAnim(parentLay, false);
                    }
                }
            });

            btnAction.setOnClickListener(v -> {
                int pos = getLayoutPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (notificationActionListener != null) {
                    notificationActionListener.onActionButtonClick(pos);
                }
            });
        }

        /**
         * Turns the arrow back from 180 to 360 degrees. A zero duration applies the angle
         * instantly, and fill-after keeps the final angle on screen.
         */
        private void animateCollapse(boolean shouldAnimate) {
            Animation rotate = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(shouldAnimate ? 190 : 0);
            rotate.setFillEnabled(true);
            rotate.setFillAfter(true);
            imgArrow.setAnimation(rotate);
        }

        private void animateExpand(boolean shouldAnimate) {
            Animation rotate = new RotateAnimation(360f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(shouldAnimate ? 190 : 0);
            rotate.setFillEnabled(true);
            rotate.setFillAfter(true);
            imgArrow.setAnimation(rotate);
        }

        /**
         * Estimates how many message lines exceed the two shown in a collapsed row. It divides the
         * message's single-line pixel width by the screen width minus 130 dp and rounds up.
         * Example: 2100 px of text over 700 usable px gives 3 lines, so it returns 1. Text of two
         * lines or fewer returns 0.
         */
        private int getLinesCount() {

            Rect bounds = new Rect();
            Paint textPaint = new Paint();
            textPaint.setTextSize(txtMsg.getTextSize());
            String message = txtMsg.getText().toString();
            textPaint.getTextBounds(message, 0, message.length(), bounds);

            int width = bounds.width();
            int allLength = (int) (Math.ceil((float) width / (Helper.getScreenWidth(parentLay.getContext()) - dpToPx(130))));
            if (allLength > 2) {
                return allLength - 2;
            }

            return 0;
        }

        /**
         * When expanding, the target height is the current height plus the extra message lines,
         * the warning and the button. When collapsing, the row animates to MIN_HEIGHT and the
         * computed height is not used.
         */
        private void largeViewAnim(View v, boolean shouldAnimate) {
            int initViewHeight = v.getLayoutParams().height;
            int linesCount = getLinesCount();
            int txtMsgHeight = txtMsg.getLineHeight();
            // One warning line plus an 8 dp gap.
            int warningHeight = txtWarning.getVisibility() == View.VISIBLE ? txtWarning.getLineHeight() + dpToPx(8) : 0;
            int newHeight = initViewHeight + linesCount * txtMsgHeight + warningHeight;
            int buttonHeight = 0;
            if (btnAction.getVisibility() == View.VISIBLE) {
                // The 34 dp button plus 28 dp of surrounding space.
                buttonHeight = dpToPx(34) + dpToPx(28);
            }

            newHeight = newHeight + buttonHeight;
            // If there is nothing extra to reveal, 10 dp is added so the expansion still visibly
            // changes the height.
            if (newHeight == v.getLayoutParams().height) {
                newHeight = newHeight + dpToPx(10);
            }
            ValueAnimator valueAnimator = ValueAnimator.ofInt(v.getLayoutParams().height, shouldAnimate ? newHeight : dpToPx(MIN_HEIGHT));
            valueAnimator.addUpdateListener(valueAnimator1 -> {
                int val = (Integer) valueAnimator1.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = val;
                v.setLayoutParams(layoutParams);
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
            // The position is recorded or removed right away rather than when the animation ends.
            // The stored newHeight is the height onBindViewHolder restores.
            int openedPosition = getLayoutPosition();
            if (shouldAnimate) {
                openedPos.add(openedPosition);
                openedItemsSize.put(openedPosition, newHeight);
                animateExpand(true);
            } else {
                openedPos.remove(openedPosition);
                openedItemsSize.remove(openedPosition);
                animateCollapse(true);
            }
        }

        /**
         * Unread rows get the closed envelope, an orange date and a bold message. Read rows get
         * the open envelope, a faded gray date and the regular typeface.
         */
        void setReadState(boolean isRead) {
            if (isRead) {
                imgIcon.setImageResource(R.drawable.envelope_opened);
                txtDate.setTextColor(ContextCompat.getColor(txtDate.getContext(), R.color.gray_1_op_75));
                txtMsg.setTypeface(Helper.getDefaultTypeface());
            } else {
                imgIcon.setImageResource(R.drawable.envelope);
                txtDate.setTextColor(ContextCompat.getColor(txtDate.getContext(), R.color.orange_1));
                txtMsg.setTypeface(Helper.getDefaultBoldTypeface());
            }
        }
    }
}
