{"status":"ok"}
