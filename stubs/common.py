"""Plumbing shared by the local back-end stand-ins (not a stand-in itself): one HTTP server per back end on
127.0.0.1, JSON data read from the back end's data folder, paging, the {{url:NAME}} / {{host:NAME}}
placeholders that data files use to name another stand-in's address, and {{now}} / {{now-60m}} for a time
relative to the request (a match in progress whenever the stand-ins run)."""
import json, os, re, sys, threading, time
from http.server import ThreadingHTTPServer, BaseHTTPRequestHandler
from urllib.parse import urlsplit, parse_qsl

PORTS = {'league': 18081, 'datacore': 18082, 'cms': 18083, 'mdp': 18084, 'feed': 18085, 'ott': 18086,
         'stories': 18087, 'ads': 18088, 'consent': 18089}
ADDRESSES = {}  # name -> 'http://127.0.0.1:PORT' of the running stand-ins (filled by serve.py)


def url_of(name):
    return ADDRESSES.get(name) or 'http://127.0.0.1:%d' % PORTS[name]


class Request:
    def __init__(self, method, path, query, headers, body):
        self.method, self.path, self.headers, self.body = method, path, headers, body
        self.query = dict(query)       # last value wins
        self.query_list = query        # every pair, in order

    def arg(self, *names, default=None):
        for n in names:
            if n in self.query and self.query[n] != '':
                return self.query[n]
        return default

    def csv(self, *names):
        v = self.arg(*names)
        return [x for x in v.split(',') if x] if v else []

    def json(self, default=None):
        try:
            return json.loads(self.body.decode('utf-8')) if self.body else default
        except ValueError:
            return default

    def bearer(self):
        a = self.headers.get('Authorization') or self.headers.get('authorization') or ''
        return a[7:].strip() if a.lower().startswith('bearer ') else None


class Reply:
    def __init__(self, status=200, body=b'', ctype='application/json', headers=None):
        self.status, self.body, self.ctype, self.headers = status, body, ctype, headers or {}


def reply_json(obj, status=200):
    return Reply(status, json.dumps(obj, ensure_ascii=False).encode('utf-8'))


def not_found(what='not found'):
    return reply_json({'error': {'code': 404, 'message': what}}, 404)


class Backend:
    """A back end: a name, its data folder and a route table [(METHOD, regex over the path, function)]."""
    name = None
    routes = []

    def __init__(self, data_root):
        self.data_root = data_root
        self.dir = os.path.join(data_root, self.name)
        self.lock = threading.Lock()

    def file(self, rel):
        return os.path.join(self.dir, rel)

    def load(self, rel, default=None):
        """A JSON file of the data folder, with {{url:NAME}}, {{host:NAME}} and {{now}} / {{now-Nm}} / {{now+Nm}}
        (the ISO time now, N minutes before or after) filled in; default if absent."""
        p = self.file(rel)
        if not os.path.exists(p):
            return default
        text = open(p, encoding='utf-8').read()
        text = re.sub(r'\{\{url:(\w+)\}\}', lambda m: url_of(m.group(1)), text)
        text = re.sub(r'\{\{host:(\w+)\}\}', lambda m: urlsplit(url_of(m.group(1))).netloc, text)
        text = re.sub(r'\{\{now(?:([+-]\d+)m)?\}\}',
                      lambda m: iso(time.time() * 1000 + int(m.group(1) or 0) * 60000), text)
        return json.loads(text)

    def handle(self, req):
        for method, rx, fn in self.routes:
            if method != req.method and method != '*':
                continue
            m = re.search(rx, req.path)
            if m:
                return fn(self, req, *m.groups())
        return not_found('no route for %s %s' % (req.method, req.path))


def page(items, req, default_limit=100):
    """Slice a list as the request's limit/offset say; returns (slice, limit, offset)."""
    limit = int(req.arg('limit', default=default_limit))
    offset = int(req.arg('offset', default=0))
    return items[offset:offset + limit], limit, offset


def serve(backend, port):
    class Handler(BaseHTTPRequestHandler):
        protocol_version = 'HTTP/1.1'

        def _do(self):
            if 'chunked' in (self.headers.get('Transfer-Encoding') or '').lower():
                body = b''
                while True:  # a body of unknown length (e.g. gzipped on the fly) comes in chunks
                    size = int(self.rfile.readline().split(b';')[0].strip() or b'0', 16)
                    body += self.rfile.read(size)
                    self.rfile.readline()
                    if size == 0:
                        break
            else:
                n = int(self.headers.get('Content-Length') or 0)
                body = self.rfile.read(n) if n else b''
            # a base URL given with a trailing slash and a path with a leading one make '//': one slash it is
            raw = re.sub(r'^/+', '/', self.path)
            u = urlsplit(raw)
            u = u._replace(path=re.sub(r'/{2,}', '/', u.path))
            req = Request(self.command, u.path, parse_qsl(u.query, keep_blank_values=True), self.headers, body)
            try:
                rep = backend.handle(req)
            except Exception as e:  # a fault in a stand-in answers 500, as a server would
                rep = reply_json({'error': {'code': 500, 'message': repr(e)}}, 500)
            self.send_response(rep.status)
            self.send_header('Content-Type', rep.ctype)
            self.send_header('Content-Length', str(len(rep.body)))
            for k, v in rep.headers.items():
                self.send_header(k, v)
            self.end_headers()
            if self.command != 'HEAD':
                self.wfile.write(rep.body)

        do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = do_PATCH = _do

        def log_message(self, fmt, *args):
            sys.stderr.write("[%s] %s\n" % (backend.name, fmt % args))
            sys.stderr.flush()

    httpd = ThreadingHTTPServer(('127.0.0.1', port), Handler)
    httpd.daemon_threads = True
    threading.Thread(target=httpd.serve_forever, daemon=True).start()
    return httpd


def iso(ms):
    return time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime(ms / 1000))


def parse_iso(s):
    """Milliseconds of an ISO-8601 UTC time ('2026-09-05T18:00:00Z', fractions and offsets +00:00 allowed)."""
    import calendar
    s = s.strip().replace('+00:00', 'Z')
    m = re.match(r'(\d{4})-(\d\d)-(\d\d)(?:[T ](\d\d):(\d\d)(?::(\d\d)(?:\.(\d+))?)?)?', s)
    if not m:
        raise ValueError('not an ISO time: ' + s)
    y, mo, d, h, mi, se, fr = m.groups()
    t = calendar.timegm((int(y), int(mo), int(d), int(h or 0), int(mi or 0), int(se or 0), 0, 0, 0))
    return t * 1000 + int((fr or '0')[:3].ljust(3, '0'))
