package de.cytatra.solitaire.ui.common;

/**
 * Implemented by screens that can consume the back key before the activity falls back to its own
 * handling.
 */
public interface BackPressHandler {

    /**
     * 处理返回按键
     * @return 是否已经处理
     */
    boolean handleBackPress();
}
