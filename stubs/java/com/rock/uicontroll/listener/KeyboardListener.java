// Stand-in for the keyboard listener of the com.rock.uicontroll library, which no registry here
// serves. Written from its one caller; see SystemUiControll for when each call comes.
package com.rock.uicontroll.listener;

public interface KeyboardListener {

    void onKeyBoardAnimStart();

    void onKeyBoardHeightChange(int height);

    void onKeyBoardAnimEnd();
}
