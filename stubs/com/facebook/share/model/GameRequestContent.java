// Stand-in for the Facebook SDK's game-request content, with its builder and action types (obfuscated names).
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class GameRequestContent {
    public enum b {
        SEND, ASKFOR, TURN, INVITE
    }

    private final String _message;
    private final List<String> _recipients;
    private final b _actionType;
    private final String _objectId;

    private GameRequestContent(c builder) {
        _message = builder._message;
        _recipients = builder._recipients;
        _actionType = builder._actionType;
        _objectId = builder._objectId;
    }

    public String getMessage() {
        return _message;
    }

    public List<String> getRecipients() {
        return _recipients;
    }

    public b getActionType() {
        return _actionType;
    }

    public String getObjectId() {
        return _objectId;
    }

    public static class c {
        private String _message;
        private List<String> _recipients = new ArrayList<>();
        private b _actionType;
        private String _objectId;

        public c l(String message) {
            _message = message;
            return this;
        }

        public c n(List<String> recipients) {
            _recipients = recipients;
            return this;
        }

        public c k(b actionType) {
            _actionType = actionType;
            return this;
        }

        public c m(String objectId) {
            _objectId = objectId;
            return this;
        }

        public GameRequestContent j() {
            return new GameRequestContent(this);
        }
    }
}
