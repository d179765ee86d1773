package com.stone.abccleaner.application;

class DefaultPushHandler extends com.a.a.a.b {
}
