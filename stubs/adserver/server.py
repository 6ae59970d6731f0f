# Local stand-in for the app's ad server, for runs and tests; not the real service.
# Start it with: python3 stubs/adserver/server.py PORT   (PORT 0 picks a free port)
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
IMAGES = os.path.join(HERE, "images")

with open(os.path.join(HERE, "settings.json"), encoding="utf-8") as f:
    SETTINGS = json.load(f)

hits = {}
hits_lock = threading.Lock()


class Handler(BaseHTTPRequestHandler):
    def log_message(self, format, *args):
        pass

    def send_body(self, code, body, content_type):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def send_json(self, obj):
        body = json.dumps(obj).encode("utf-8")
        self.send_body(200, body, "application/json; charset=utf-8")

    def read_json(self):
        length = int(self.headers.get("Content-Length") or 0)
        try:
            body = json.loads(self.rfile.read(length))
        except ValueError:
            return {}
        return body if isinstance(body, dict) else {}

    def do_POST(self):
        if self.path == "/settings":
            body = self.read_json()
            for entry in SETTINGS:
                if (entry["package"] == body.get("package")
                        and entry["publisher_id"] == body.get("publisher_id")):
                    self.send_json({"status": "1", "data": entry["data"]})
                    return
            self.send_json({"status": "0"})
        elif self.path == "/hit":
            body = self.read_json()
            if str(body.get("app_id")) not in [str(e["data"]["appId"]) for e in SETTINGS]:
                self.send_body(404, b"unknown app\n", "text/plain")
                return
            request_id = body.get("request_id")
            with hits_lock:
                count = hits[str(request_id)] = hits.get(str(request_id), 0) + 1
            self.send_json({"status": "1", "request_id": request_id, "hit_count": count})
        else:
            self.send_body(404, b"not found\n", "text/plain")

    def do_GET(self):
        if self.path == "/hits":
            with hits_lock:
                self.send_json(dict(hits))
            return
        if self.path.startswith("/images/"):
            path = os.path.join(IMAGES, os.path.basename(self.path))
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    self.send_body(200, f.read(), "image/png")
                return
        self.send_body(404, b"not found\n", "text/plain")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print("adserver listening on", server.server_address[1], flush=True)
    server.serve_forever()
