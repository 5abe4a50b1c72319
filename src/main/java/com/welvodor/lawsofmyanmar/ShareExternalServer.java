package com.welvodor.lawsofmyanmar;

// Only the type of an unused field in MainMenuFirstActivity; nothing calls it
public class ShareExternalServer {
}
